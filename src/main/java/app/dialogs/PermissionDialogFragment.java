/*
 * Builds the permission prompt as an AlertDialog whose title, message and button labels all come
 * from string resources.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.R;

/**
  Display an alertDialog to the user asking for permission
 */
public final class PermissionDialogFragment extends HiltPermissionDialogBase {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel posts false through PermissionDeniedClickListener and Okay posts true through
        // PermissionGrantedClickListener. This class posts nothing when the dialog is closed any
        // other way.
        AlertDialog dialog = (new AlertDialog.Builder(requireContext())).setTitle(getString(R.string.permission_reqd)).setMessage(getString(R.string.read_and_write_permission)).setNegativeButton(getString(R.string.cancel), (new PermissionDeniedClickListener(PermissionDialogFragment.this))).setPositiveButton(getString(R.string.okay), (new PermissionGrantedClickListener(PermissionDialogFragment.this))).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026  }\n            .create()");
        return dialog;
    }
}
