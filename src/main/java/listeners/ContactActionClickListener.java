/*
 * Shares one click handler among three fragments and picks the behavior by action. Action 0 opens
 * an email chooser from the about fragment, and 1 sends a back press to the convert fragment's
 * activity. Any other value clears the filters view model's selected URIs and launches a coroutine
 * that saves all filters.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import filterscreen.FiltersCoroutineContext;
import app.filters.coroutines.FiltersFragment;
import app.filters.coroutines.SaveAllFiltersContinuationKt;

import androidx.fragment.app.Fragment;

import io.japp.norvozo.ui.convert.ConvertFragment;
import io.japp.norvozo.ui.filters.FiltersViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ContactActionClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ContactActionClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The action must match the fragment's type; on a mismatch the cast in the chosen branch
        // throws ClassCastException.
        switch (action) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // SENDTO with a mailto URI limits the chooser to email apps; the recipient and
                // subject are also put in the extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@photoapp.example"));
                intent.putExtra("android.intent.extra.EMAIL", "support@photoapp.example");
                intent.putExtra("android.intent.extra.SUBJECT", "Photo Tools");
                aboutFragment.startActivity(Intent.createChooser(intent, "E-Mail"));
                return;
            case 1:
                ConvertFragment convertFragment = (ConvertFragment) this.fragment;
                Intrinsics.checkNotNullParameter(convertFragment, "this$0");
                convertFragment.requireActivity().onBackPressed();
                return;
            default:
                FiltersFragment filtersFragment = (FiltersFragment) this.fragment;
                Intrinsics.checkNotNullParameter(filtersFragment, "this$0");
                FiltersViewModel viewModel = filtersFragment.getViewModel2();
                // The selection is cleared synchronously, before the save coroutine is even
                // scheduled.
                viewModel.getSelectedUris().clear();
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared; FiltersCoroutineContext is added to that scope's context, and
                // DEFAULT start schedules it immediately.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), new FiltersCoroutineContext(viewModel), CoroutineStart.DEFAULT, (scope, continuation) -> SaveAllFiltersContinuationKt.saveAllFiltersContinuation(viewModel, continuation));
                return;
        }
    }
}
