package crashlytics;

import java.util.ArrayList;

import u8.w_2;

public final class AnalyticsBridge {
  public volatile z8.b_2 analyticsListener;
  public final ArrayList pendingEvents;
  public volatile y8.a_2 analyticsSink;

  /**
   * Constructs a new bridge between Crashlytics and Firebase Analytics using the given AnalyticsConnector.
   */
  public AnalyticsBridge(q9.a_2<q8.a_2> analyticsConnector) {
    // These placeholders stay in use until CrashlyticsHandler.b replaces them, under this object's
    // lock, once the connector is provided.
    analyticsListener = new z8.c_2();
    pendingEvents = new ArrayList<>();
    analyticsSink = new o6.a_2();
    CrashlyticsHandler handler = new CrashlyticsHandler(this);
    ((w_2) analyticsConnector).a(handler);
  }
}
