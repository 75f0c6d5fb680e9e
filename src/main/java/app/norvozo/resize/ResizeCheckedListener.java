/*
 * Forwards every checked-state change of a compound button to the fragment's view model as the
 * keep-aspect setting, so checking turns it on and unchecking turns it off; a null fragment throws
 * on the first change.
 */
package app.norvozo.resize;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import io.japp.norvozo.ui.resize.ResizeFragment;

public final class ResizeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ResizeFragment fragment;

    public ResizeCheckedListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ResizeFragment resizeFragment  = this.fragment;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        resizeFragment.getResizeViewModel().setKeepAspect(z);
    }
}
