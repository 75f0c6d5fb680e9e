/*
 * Negative-button handler for PermissionDialogFragment. It posts a bundle with
 * permission_dialog_permission_given set to false under permission_dialog_request_key, then
 * dismisses the owner fragment.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment owner;

    public PermissionDeniedClickListener(PermissionDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        androidx.fragment.app.DialogFragment fragment = this.owner;
        // Throws if owner is null, before any result is posted.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The request key and the boolean's name must match the ones the requesting fragment
        // listens for, or the answer is never read.
        FragmentKt.setFragmentResult(fragment, "permission_dialog_request_key",
                BundleKt.bundleOf(new Pair[]{new Pair<>("permission_dialog_permission_given", Boolean.FALSE)}));
        // The result is posted before the dialog is dismissed.
        fragment.dismissAllowingStateLoss();
    }
}
