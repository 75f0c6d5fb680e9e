/*
 * Checks how AnalyticsEventListener routes analytics messages and how AnalyticsExceptionWaiter
 * depends on that routing. A proxy connector echoes each logged event back through
 * onMessageTriggered with id 1, its params tagged with the event's origin. The screen_view message
 * sent with id 2 ends up in defaultHandler. When the waiter is registered as crashlyticsHandler,
 * the echo of its own event ends the wait without a log line. With the handler cleared, the echo
 * is lost, the wait runs out and a timeout message is logged.
 */
package crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsExceptionWaiter;
import android.os.Bundle;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import connector.AnalyticsLogger;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventListenerTest {
    @Test
    public void eventsGoToRegisteredListenerAndWaiterAwaitsAe() {
        AnalyticsEventListener listener = new AnalyticsEventListener();
        List<String> otherEvents = new ArrayList<>();
        // Collecting the names that reach the default handler lets the assert see which events
        // were routed there.
        listener.defaultHandler = (params, name) -> otherEvents.add(name);
        // Like Analytics, the connector reports each logged event back with its origin in "_o".
        AnalyticsConnector connector = (AnalyticsConnector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AnalyticsConnector.class}, (proxy, method, args) -> {
                    Bundle extras = new Bundle();
                    // The arguments follow logEvent's order in AnalyticsConnector: origin, then
                    // name, then params.
                    extras.putString("name", (String) args[1]);
                    ((Bundle) args[2]).putString("_o", (String) args[0]);
                    extras.putBundle("params", (Bundle) args[2]);
                    listener.onMessageTriggered(1, extras);
                    return null;
                });
        AnalyticsExceptionWaiter waiter = new AnalyticsExceptionWaiter(new AnalyticsLogger(connector), TimeUnit.MILLISECONDS);
        listener.crashlyticsHandler = waiter;

        Bundle screenView = new Bundle();
        screenView.putString("name", "screen_view");
        listener.onMessageTriggered(2, screenView);
        assertEquals(List.of("screen_view"), otherEvents);

        waiter.logEventAndAwait(new Bundle());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());

        // With no Crashlytics handler registered the "_ae" echo is dropped and the wait times out.
        listener.crashlyticsHandler = null;
        long start = System.nanoTime();
        waiter.logEventAndAwait(new Bundle());
        // An elapsed time of at least 500 ms shows that the waiter ran out its timeout instead of
        // being released by the echo.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(500));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.startsWith("Timeout exceeded"));
    }
}
