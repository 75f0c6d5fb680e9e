// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: passes analytics events as breadcrumbs to its handler.
package h;

import analytics.AnalyticsEventListener;

import android.os.Bundle;

import z8.a_2;
import z8.b_2;

public final class c0_2 implements AnalyticsEventListener, b_2 {
    public volatile a_2 handler;

    /** The argument selects the kind in R8's merged class; only the breadcrumb receiver is used. */
    public c0_2(int kind) {
    }

    @Override
    public void a(a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void onAnalyticsEvent(Bundle params, String name) {
        a_2 current = handler;
        if (current != null) {
            current.a("$A$:" + name + " " + params);
        }
    }
}
