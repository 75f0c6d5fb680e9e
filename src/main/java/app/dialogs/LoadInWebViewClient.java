package app.dialogs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import gc.i_2;

/**
 * A simple WebViewClient
 */
public final class LoadInWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        i_2.e(view, "view");
        i_2.e(url, "url");
        view.loadUrl(url);
        // Returning true after loadUrl keeps every followed link inside this WebView.
        return true;
    }
}
