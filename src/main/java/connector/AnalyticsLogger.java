package connector;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/** Logs the "_ae" app-exception event to the analytics connector under the Crashlytics origin "clx". */
public final class AnalyticsLogger {
    public final AnalyticsConnector analyticsConnector;

    public AnalyticsLogger(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    public void logEvent(Bundle params) {
        analyticsConnector.logEvent("clx", "_ae", params);
    }
}
