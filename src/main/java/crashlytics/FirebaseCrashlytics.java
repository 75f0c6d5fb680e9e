package crashlytics;

import a9.b0_2;
import a9.g_2;
import a9.h_2;
import a9.r_2;
import a9.s_2;
import a9.v_2;

import android.util.Log;

public final class FirebaseCrashlytics {
    public final b0_2 controller;

    public FirebaseCrashlytics(b0_2 controller) {
        this.controller = controller;
    }

    /**
     * Returns the {@link FirebaseCrashlytics} instance registered with the default {@link o8.e_2}.
     *
     * @return the initialized instance.
     */
    public static FirebaseCrashlytics getInstance() {
        // Throws NullPointerException instead of returning null when the component registry has no
        // FirebaseCrashlytics.
        o8.e_2 firebaseApp = o8.e_2.b();
        firebaseApp.a();
        FirebaseCrashlytics instance =
                (FirebaseCrashlytics)
                        firebaseApp.d.get(FirebaseCrashlytics.class);
        if (instance == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return instance;
    }

    /**
     * Queues the given throwable to be recorded; a null value is ignored.
     *
     * @param throwable the Throwable to be logged
     */
    public final void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }
        v_2 controllerHandler = controller.g;
        Thread thread = Thread.currentThread();
        controllerHandler.getClass();
        // The timestamp and thread are captured on the calling thread before the hand-off. They
        // record when and where recordException was called, not when the worker runs.
        long timestampMillis = System.currentTimeMillis();
        s_2 event =
                new s_2(controllerHandler,
                        timestampMillis, throwable, thread);
        g_2 worker = controllerHandler.d;
        worker.getClass();
        // Recording is asynchronous: this returns once the event is queued on the worker.
        worker.a(new h_2(event));
    }

    /**
     * Queues a log line with the milliseconds since Crashlytics started.
     *
     * @param message the line to be logged
     */
    public final void log(String message) {
        long elapsed = System.currentTimeMillis() - controller.d;
        v_2 controllerHandler = controller.g;
        controllerHandler.d.a(new r_2(controllerHandler, elapsed, message));
    }
}
