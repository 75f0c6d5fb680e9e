/*
 * Maps a toggle-group selection to a resize mode on the fragment's view model: the percent button
 * selects BY_PERCENT and the pixel button selects BY_PIXEL.
 */
package app.norvozo.resize;

import com.google.android.material.button.MaterialButtonToggleGroup;

import databinding.ResizeBinding;

import io.japp.norvozo.ui.resize.ResizeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeModeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ResizeBinding binding;

    public final ResizeFragment fragment;

    public ResizeModeToggleListener(ResizeBinding resizeBinding, ResizeFragment resizeFragment) {
        this.binding  = resizeBinding;
        this.fragment = resizeFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        ResizeFragment resizeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
        // Only checked events change the mode; an unchecked event, or a button id matching
        // neither, leaves the mode as it is.
        if (i == binding.percentBtn.getId() && z) {
            resizeFragment.getResizeViewModel().onResizeCheckChanged(ResizeMode.BY_PERCENT);
        } else if (i == binding.pixelBtn.getId() && z) {
            resizeFragment.getResizeViewModel().onResizeCheckChanged(ResizeMode.BY_PIXEL);
        }
        // Runs for every event, checked or not, so input focus is dropped whenever the group
        // changes.
        resizeFragment.clearInputFocus();
    }
}
