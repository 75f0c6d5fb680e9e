// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: passes analytics events as breadcrumbs to its handler.
package crash;

import analytics.AnalyticsEventListener;

import android.os.Bundle;

public final class BreadcrumbAnalyticsEventReceiver implements AnalyticsEventListener, BreadcrumbSource {
    public volatile BreadcrumbHandler handler;

    /** The argument selects a kind of receiver; only the breadcrumb receiver is made. */
    public BreadcrumbAnalyticsEventReceiver(int kind) {
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnalyticsEvent(Bundle params, String name) {
        BreadcrumbHandler current = handler;
        if (current != null) {
            current.handleBreadcrumb("$A$:" + name + " " + params);
        }
    }
}
