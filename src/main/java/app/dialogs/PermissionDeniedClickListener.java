package app.dialogs;

import android.content.DialogInterface;

import gc.i_2;
import nc.h0_2;

public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment owner;

    public PermissionDeniedClickListener(PermissionDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flags = PermissionDialogFragment.DEFAULT_FLAGS;
        k1.o_2 fragment = this.owner;
        i_2.e(fragment, "this$0");
        // Uses the same request key as the granted listener; only the boolean differs, FALSE here.
        h0_2.o(fragment, "permission_dialog_request_key",
                o0.e_2.a(new vb.e_2[]{new vb.e_2<>("permission_dialog_permission_given", Boolean.FALSE)}));
        // The result is posted before r0 runs.
        fragment.r0(true, false);
    }
}
