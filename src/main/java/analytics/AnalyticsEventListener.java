package analytics;

import android.os.Bundle;

/** Receives the analytics events that the connector reports back. */
public interface AnalyticsEventListener {
    void onAnalyticsEvent(Bundle params, String name);
}
