package crashlytics;

import java.util.ArrayList;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

import components.LazyDeferred;

public final class AnalyticsBridge {
  public volatile crash.BreadcrumbSource breadcrumbSource;
  public final ArrayList breadcrumbHandlers;
  public volatile analytics.AnalyticsEventSink analyticsSink;

  /**
   * Constructs a new bridge between Crashlytics and Firebase Analytics using the given AnalyticsConnector.
   */
  public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector) {
    // These placeholders stay in use until CrashlyticsHandler.handle replaces them, under this object's
    // lock, once the connector is provided.
    breadcrumbSource = new crash.DisabledBreadcrumbSource();
    breadcrumbHandlers = new ArrayList<>();
    analyticsSink = new crash.UnavailableAnalyticsEventLogger();
    CrashlyticsHandler handler = new CrashlyticsHandler(this);
    ((LazyDeferred) analyticsConnector).whenAvailable(handler);
  }
}
