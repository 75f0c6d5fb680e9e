/*
 * Click handler driven by a shared integer step held in an IntRef. At step 0 it rewrites the
 * prompt and both button labels to ask for feedback, then advances the step to 1. At steps 1 and 2
 * it hides the rating card and starts a LaunchRequestCoroutine with -10 in the view model's scope.
 * Any other step value makes the click do nothing.
 */
package app.norvozo.result;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import databinding.ResultBinding;

import io.japp.norvozo.ui.result.ResultViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref.IntRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * A mutable cell, so every holder of the same IntRef sees the step change.
     */
    public final IntRef state;
    public final ResultBinding binding;
    public final ResultFragment fragment;

    public FeedbackClickListener(IntRef state, ResultBinding resultBinding, ResultFragment resultFragment) {
        this.state = state;
        this.binding = resultBinding;
        this.fragment = resultFragment;
    }

    @Override
    public final void onClick(View view) {
        IntRef state = this.state;
        int step = state.element;
        ResultBinding resultBinding = this.binding;
        // Step 0 asks for feedback next; later steps dismiss the prompt.
        if (step == 0) {
            resultBinding.promptText.setText("Mind giving us some feedback?");
            resultBinding.positiveButton.setText("Ok, sure");
            resultBinding.negativeButton.setText("No, thanks");
            // The step is now 1, so the next click on this listener hides the card.
            state.element++;
        } else {
            ResultFragment resultFragment = this.fragment;
            if (step == 1) {
                // 8 is View.GONE, so the card is removed from the layout.
                resultBinding.ratingCard.setVisibility(8);
                ResultViewModel viewModel = resultFragment.getViewModel();
                // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LaunchRequestCoroutine(viewModel, -10).run(continuation));
            } else if (step == 2) {
                resultBinding.ratingCard.setVisibility(8);
                ResultViewModel viewModel = resultFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LaunchRequestCoroutine(viewModel, -10).run(continuation));
            }
        }
    }
}
