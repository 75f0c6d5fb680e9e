package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;

import gc.i_2;

public final class LicensesDialogFragment extends HiltDialogFragmentBase {

    @Override
    public final Dialog s0() {
        WebView webView = new WebView(j0());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        // Links followed later load inside this WebView through the client set here.
        webView.setWebViewClient(new LoadInWebViewClient());
        // Close has no listener, so pressing it only dismisses the dialog.
        AlertDialog dialog = (new AlertDialog.Builder(j0())).setTitle("Licenses").setView(webView).setNegativeButton("Close", null).create();
        i_2.d(dialog, "Builder(requireContext()\u2026ll)\n            .create()");
        return dialog;
    }
}
