package adjust;

import android.view.View;

import androidx.lifecycle.k1_2;

import binding.AdjustBinding;

import com.google.android.gms.internal.ads.dr;

import io.japp.norvozo.ui.adjust.AdjustViewModel;

public final class ResetClickListener implements View.OnClickListener {
    public final AdjustFragment fragment;
    public final AdjustBinding binding;

    public ResetClickListener(AdjustFragment adjustFragment, AdjustBinding adjustBinding) {
        fragment = adjustFragment;
        binding = adjustBinding;
    }

    @Override
    public final void onClick(View view) {
        AdjustFragment adjustFragment = fragment;
        AdjustBinding adjustBinding = binding;
        AdjustViewModel model = adjustFragment.getViewModel();
        // Items are cleared synchronously, before the coroutine is launched.
        model.items.clear();
        // Failures in the launched coroutine go to ViewModelExceptionHandler.
        dr.j(k1_2.g(model), new ViewModelExceptionHandler(model), null, new SaveImagesCoroutine(model, null), 2);
        adjustBinding.actionButton.setEnabled(false);
        adjustBinding.actionButton.f(1);
    }
}
