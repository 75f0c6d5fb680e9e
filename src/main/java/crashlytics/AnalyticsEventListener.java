/*
 * Routes analytics messages to one of two handlers. A message without a "name" string is dropped.
 * Otherwise its "params" bundle, or an empty one, goes to crashlyticsHandler when its "_o" value
 * is "clx" and to defaultHandler in every other case. Both handlers start null and are set by
 * CrashlyticsHandler.handle, so messages that arrive before that are dropped.
 */
package crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

public final class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
  public analytics.AnalyticsEventListener crashlyticsHandler = null;
  public analytics.AnalyticsEventListener
          defaultHandler =
          null;

  public final void onMessageTriggered(int i, Bundle extras) {
    String formatted = String.format(
            Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, extras);
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", formatted, null);
    }
    String name = extras.getString("name");

    if (name == null) {
      return;
    }

    Bundle params = extras.getBundle("params");
    if (params == null) {
      params = new Bundle();
    }

    final analytics.AnalyticsEventListener eventListener;
    if ("clx".equals(params.getString("_o"))) {
      eventListener = crashlyticsHandler;
    } else {
      eventListener = defaultHandler;
    }

    if (eventListener != null) {
      eventListener.onAnalyticsEvent(params, name);
    }
  }
}
