/*
 * Click handler for the rating prompt, driven by a shared IntRef step. At step 0 it asks for a
 * Play Store rating and jumps the step straight to 2. At steps 1 and 2 it hides the rating card,
 * launches DisableRateMeAction(viewModel, true) in viewModelScope, and then starts an activity.
 * Step 1 opens a mail chooser with a preset address and subject, and step 2 opens the store
 * listing. Other step values do nothing.
 */
package app.norvozo.result;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import databinding.ResultBinding;

import io.japp.norvozo.ui.result.ResultViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref.IntRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RatingClickListener implements View.OnClickListener {
    public final IntRef state;
    public final ResultBinding binding;
    public final ResultFragment fragment;

    public RatingClickListener(IntRef state, ResultBinding resultBinding, ResultFragment resultFragment) {
        this.state = state;
        this.binding = resultBinding;
        this.fragment = resultFragment;
    }

    @Override
    public final void onClick(View view) {
        IntRef state = this.state;
        int step = state.element;
        ResultBinding resultBinding = this.binding;
        // Step 0 asks for a rating next, step 1 sends feedback mail, step 2 opens the store page.
        if (step == 0) {
            resultBinding.promptText.setText("How about a rating on the Play Store, then?");
            resultBinding.positiveButton.setText("Ok, sure!");
            resultBinding.negativeButton.setText("No, thanks");
            // This listener never sets 1, so step 1 is reached only if another holder of the
            // IntRef sets it.
            state.element = 2;
        } else {
            ResultFragment resultFragment = this.fragment;
            if (step == 1) {
                resultBinding.ratingCard.setVisibility(8);
                ResultViewModel viewModel = resultFragment.getViewModel();
                // Launched without waiting; the coroutine runs on its own while the activity
                // starts.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DisableRateMeAction(viewModel, true).run(continuation));
                // A SENDTO intent with mailto data matches only mail apps, and the chooser titled
                // "E-Mail" lets the user pick one.
                resultFragment.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:support@mail.example")).putExtra("android.intent.extra.EMAIL", "support@mail.example").putExtra("android.intent.extra.SUBJECT", "Feedback: Photo Tools"), "E-Mail"));
            } else if (step == 2) {
                resultBinding.ratingCard.setVisibility(8);
                ResultViewModel viewModel = resultFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DisableRateMeAction(viewModel, true).run(continuation));
                // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
                resultFragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=io.japp.norvozo")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
