package app.norvozo.result;

import android.view.View;

import androidx.lifecycle.k1_2;

import com.google.android.gms.internal.ads.dr;

import databinding.ResultBinding;

import io.japp.norvozo.ui.result.ResultViewModel;

import refs.IntCell;

public final class FeedbackClickListener implements View.OnClickListener {
    public final IntCell state;
    public final ResultBinding binding;
    public final ResultFragment fragment;

    public FeedbackClickListener(IntCell state, ResultBinding resultBinding, ResultFragment resultFragment) {
        this.state = state;
        this.binding = resultBinding;
        this.fragment = resultFragment;
    }

    @Override
    public final void onClick(View view) {
        IntCell state = this.state;
        int step = state.value;
        ResultBinding resultBinding = this.binding;
        // Step 0 asks for feedback next; later steps dismiss the prompt.
        if (step == 0) {
            resultBinding.promptText.setText("Mind giving us some feedback?");
            resultBinding.positiveButton.setText("Ok, sure");
            resultBinding.negativeButton.setText("No, thanks");
            // Moves to 1, so the next click takes the step 1 branch.
            state.value++;
        } else {
            ResultFragment resultFragment = this.fragment;
            // Steps 1 and 2 act the same: hide the card (8 is View.GONE) and start
            // LaunchRequestCoroutine with -10. Other values do nothing.
            if (step == 1) {
                resultBinding.ratingCard.setVisibility(8);
                int defaultIndex = ResultFragment.DEFAULT_INDEX;
                ResultViewModel viewModel = resultFragment.getViewModel();
                dr.j(k1_2.g(viewModel), null, null, new LaunchRequestCoroutine(viewModel, -10, null), 3);
            } else if (step == 2) {
                resultBinding.ratingCard.setVisibility(8);
                int defaultIndex = ResultFragment.DEFAULT_INDEX;
                ResultViewModel viewModel2 = resultFragment.getViewModel();
                dr.j(k1_2.g(viewModel2), null, null, new LaunchRequestCoroutine(viewModel2, -10, null), 3);
            }
        }
    }
}
