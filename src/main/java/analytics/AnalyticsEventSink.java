package analytics;

import android.os.Bundle;

/** Logs an app-exception event to analytics. */
public interface AnalyticsEventSink {
    void logEventAndAwait(Bundle params);
}
