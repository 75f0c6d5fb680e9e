// Small replacement for uCrop's AspectRatioTextView (com.yalantis:ucrop is served by no registry here): one aspect-ratio
// choice. A is the ratio (0 = the image's own), C and D its x and y parts, x() shows the title or "C:D".
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class AspectRatioTextView extends TextView {
    public float A;
    public float C;
    public float D;
    private final String title;

    public AspectRatioTextView(Context context, String title, float ratioX, float ratioY) {
        super(context);
        this.title = title;
        C = ratioX;
        D = ratioY;
        A = ratioY == 0 ? 0 : ratioX / ratioY;
        setGravity(Gravity.CENTER);
        setDuplicateParentStateEnabled(true);
        setActiveColor(Color.WHITE);
        x();
    }

    /** The colour of the text while its choice is selected. */
    public void setActiveColor(int color) {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{color, Color.GRAY}));
    }

    public void x() {
        setText(title != null ? title : String.format(Locale.US, "%d:%d", (int) C, (int) D));
    }
}
