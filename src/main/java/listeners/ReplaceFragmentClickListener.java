package listeners;

import android.view.View;

import app.dialogs.LicensesDialogFragment;

import fragments.FragmentOwner;
import fragments.FragmentStack;
import fragments.FragmentTransactionRecord;

import gc.Intrinsics;

/**
 * Shows LicensesDialogFragment when clicked.
 */
public final class ReplaceFragmentClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public ReplaceFragmentClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = AboutFragment.INIT_MARKER;
        FragmentOwner fragmentOwner = fragment;
        Intrinsics.checkNotNullParameter(fragmentOwner, "this$0");
        // The dialog goes to the child fragment manager, so it is tied to this fragment rather
        // than the activity.
        FragmentStack childManager = fragmentOwner.getChildFragmentManager();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(childManager);
        transaction.addOperation(0, new LicensesDialogFragment(), (String) null, 1);
        transaction.commit(true);
    }
}
