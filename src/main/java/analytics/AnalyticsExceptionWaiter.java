/*
 * Logs an app-exception event and blocks the caller until the analytics listener reports it back
 * or a timeout passes. logEventAndAwait sets a fresh latch, logs through analyticsLogger and
 * waits. onAnalyticsEvent releases the latch only for events whose origin is "_ae". The lock lets
 * one waiter run at a time, so at most one latch is live.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import connector.AnalyticsLogger;

import crash.CrashlyticsLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExceptionWaiter implements AnalyticsEventListener, AnalyticsEventSink {

    /**
     * Taken only by logEventAndAwait; onAnalyticsEvent does not lock, so callbacks are never
     * blocked by a waiter.
     */
    public final Object lock = new Object();
    public final AnalyticsLogger analyticsLogger;
    public final TimeUnit timeoutUnit;

    /**
     * Null whenever no wait is in progress; events arriving then are ignored.
     */
    public CountDownLatch callbackLatch;

    public AnalyticsExceptionWaiter(AnalyticsLogger analyticsLogger, TimeUnit timeoutUnit) {
        this.analyticsLogger = analyticsLogger;
        this.timeoutUnit = timeoutUnit;
    }

    @Override
    public final void onAnalyticsEvent(Bundle params, String origin) {
        // The field is read once into a local, so a waiter clearing it between the null check and
        // countDown cannot cause a NullPointerException.
        CountDownLatch latch = callbackLatch;
        if (latch == null) {
            return;
        }

        if ("_ae".equals(origin)) {
            latch.countDown();
        }
    }

    @Override
    public final void logEventAndAwait(Bundle params) {
        synchronized (lock) {
            CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT_LOGGER;
            logger.debug(
                    "Logging event _ae to Firebase Analytics with params " + params);

            // The latch exists before the event is logged, so a callback that arrives during
            // logEvent is still counted.
            callbackLatch = new CountDownLatch(1);

            analyticsLogger.logEvent(params);

            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // Waits 500 units of timeoutUnit, which is half a second with MILLISECONDS. On
                // timeout or interrupt the method logs and returns without throwing.
                if (callbackLatch.await(500, timeoutUnit)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics "
                            + "listener.", null);
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics "
                        + "listener.", null);
            }

            // Cleared so a callback arriving after the wait ended has nothing to count down.
            callbackLatch = null;
        }
    }
}
