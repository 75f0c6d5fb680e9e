/*
 * WebViewClient that keeps navigation inside the WebView: each URL it intercepts is loaded into
 * the same view.
 */
package app.dialogs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * A simple WebViewClient
 */
public final class LoadInWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        view.loadUrl(url);
        // Returning true reports the navigation as handled here, so the WebView does not load the
        // URL a second time.
        return true;
    }
}
