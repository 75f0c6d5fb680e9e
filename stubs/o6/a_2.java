// Stand-in for Crashlytics' UnavailableAnalyticsEventLogger: used while analytics is missing; it logs nothing there.
package o6;

import analytics.AnalyticsEventSink;

import android.os.Bundle;

import crash.CrashlyticsLogger;

public final class a_2 implements AnalyticsEventSink {
    @Override
    public void logEventAndAwait(Bundle params) {
        CrashlyticsLogger.DEFAULT_LOGGER.debug("Analytics is not available; event not logged.");
    }
}
