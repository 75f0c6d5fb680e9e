/*
 * Abstract RelativeLayout base for color picker flag views. It holds a FlagMode and a flip setting
 * through plain setters and leaves redrawing to refreshState in subclasses.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.skydoves.colorpickerview.flag.FlagMode;

public abstract class FlagLayout extends RelativeLayout {

    public FlagMode flagMode;

    // 决定是否可以支持翻转
    public boolean flipAble;

    public FlagMode getFlagMode() {
        return flagMode;
    }

    /**
     * Setting the mode does not call refreshState, so the view does not update on its own.
     */
    public void setFlagMode(FlagMode flag) {
        this.flagMode = flag;
    }

    public abstract void refreshState();

    public void setFlipAble(boolean able) {
        this.flipAble = able;
    }

    protected FlagLayout(Context context) {
        super(context);
    }
}
