// Stand-in for Crashlytics' UnavailableAnalyticsEventLogger: used while analytics is missing; it logs nothing there.
package crash;

import analytics.AnalyticsEventSink;

import android.os.Bundle;

public final class UnavailableAnalyticsEventLogger implements AnalyticsEventSink {
    @Override
    public void logEventAndAwait(Bundle params) {
        CrashlyticsLogger.DEFAULT_LOGGER.debug("Analytics is not available; event not logged.");
    }
}
