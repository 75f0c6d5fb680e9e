/*
 * Starts a save from the adjust screen. Each click empties the view model's items, launches the
 * save coroutine through onSaveImages, then disables the save button and shrinks it so further
 * taps are ignored.
 */
package adjust;

import android.view.View;

import databinding.AdjustBinding;

import io.japp.norvozo.ui.adjust.AdjustViewModel;

public final class SaveClickListener implements View.OnClickListener {
    public final AdjustFragment fragment;
    public final AdjustBinding binding;

    public SaveClickListener(AdjustFragment adjustFragment, AdjustBinding adjustBinding) {
        fragment = adjustFragment;
        binding = adjustBinding;
    }

    @Override
    public final void onClick(View view) {
        AdjustFragment adjustFragment = fragment;
        AdjustBinding adjustBinding = binding;
        // getViewModel must return an AdjustViewModel here, or the cast throws ClassCastException.
        AdjustViewModel model = (AdjustViewModel) adjustFragment.getViewModel();
        model.items.clear();
        // Failures in the launched coroutine go to ViewModelExceptionHandler (onSaveImages launches with it).
        SaveImagesCoroutineKt.onSaveImages(model);
        adjustBinding.fabSaveImage.setEnabled(false);
        adjustBinding.fabSaveImage.shrink();
    }
}
