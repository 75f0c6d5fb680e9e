/*
 * Logs the "pixel_height_edit_text_focus" analytics event whenever the attached view gains focus;
 * losing focus logs nothing.
 */
package app.norvozo.resize;

import android.view.View;

import app.imagetools.AnalyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import io.japp.norvozo.ui.resize.ResizeFragment;

public final class PixelHeightFocusListener implements View.OnFocusChangeListener {
    public final ResizeFragment fragment;

    public PixelHeightFocusListener(ResizeFragment resizeFragment) {
        this.fragment = resizeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ResizeFragment resizeFragment  = this.fragment;
        // Throws if the fragment was null, so a listener built without a fragment fails on its
        // first focus change.
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        resizeFragment.getResizeViewModel();

        if (z) {
            AnalyticsUtils.logEvent("pixel_height_edit_text_focus", null, 254);
        }
    }
}
