package crashlytics;

import java.util.ArrayList;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

import components.LazyDeferred;

public final class AnalyticsBridge {
  public volatile z8.b_2 analyticsListener;
  public final ArrayList pendingEvents;
  public volatile analytics.AnalyticsEventSink analyticsSink;

  /**
   * Constructs a new bridge between Crashlytics and Firebase Analytics using the given AnalyticsConnector.
   */
  public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector) {
    // These placeholders stay in use until CrashlyticsHandler.handle replaces them, under this object's
    // lock, once the connector is provided.
    analyticsListener = new z8.c_2();
    pendingEvents = new ArrayList<>();
    analyticsSink = new o6.a_2();
    CrashlyticsHandler handler = new CrashlyticsHandler(this);
    ((LazyDeferred) analyticsConnector).whenAvailable(handler);
  }
}
