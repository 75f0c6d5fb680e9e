package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;

import gc.i_2;
import io.japp.norvozo.R;

/**
  Display an alertDialog to the user asking for permission
 */
public final class PermissionDialogFragment extends HiltPermissionDialogBase {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final Dialog s0() {
        // Cancel reports FALSE and Okay reports TRUE, both under permission_dialog_request_key, so
        // the receiver tells the buttons apart only by that boolean.
        AlertDialog dialog = (new AlertDialog.Builder(j0())).setTitle(this.H(R.string.permission_reqd)).setMessage(this.H(R.string.read_and_write_permission)).setNegativeButton(this.H(R.string.cancel), (new PermissionDeniedClickListener(PermissionDialogFragment.this))).setPositiveButton(this.H(R.string.okay), (new PermissionGrantedClickListener(PermissionDialogFragment.this))).create();
        i_2.d(dialog, "Builder(requireContext()\u2026  }\n            .create()");
        return dialog;
    }
}
