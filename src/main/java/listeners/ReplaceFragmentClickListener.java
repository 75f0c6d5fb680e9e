/*
 * Shows the licenses dialog as a child of the about fragment when the bound view is clicked.
 */
package listeners;

import android.view.View;

import app.dialogs.LicensesDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReplaceFragmentClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public ReplaceFragmentClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragmentOwner = fragment;
        Intrinsics.checkNotNullParameter(fragmentOwner, "this$0");
        FragmentManager childManager = fragmentOwner.getChildFragmentManager();
        // The dialog is added with no tag and no container; commitAllowingStateLoss lets the click
        // succeed even after state was saved, but the add can then be lost if that state is
        // restored.
        childManager.beginTransaction().add(new LicensesDialogFragment(), (String) null).commitAllowingStateLoss();
    }
}
