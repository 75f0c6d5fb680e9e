/*
 * Shows the bundled open_source_licenses.html asset in a WebView inside an AlertDialog titled
 * Licenses, with a single Close button.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class LicensesDialogFragment extends HiltDialogFragmentBase {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        // LoadInWebViewClient keeps links that are followed from the page inside this same
        // WebView.
        webView.setWebViewClient(new LoadInWebViewClient());
        // A null listener on Close means the button only dismisses the dialog.
        AlertDialog dialog = (new AlertDialog.Builder(requireContext())).setTitle("Licenses").setView(webView).setNegativeButton("Close", null).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026ll)\n            .create()");
        return dialog;
    }
}
