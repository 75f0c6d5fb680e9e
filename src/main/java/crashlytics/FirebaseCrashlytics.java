package crashlytics;

import crash.CrashlyticsCore;
import crash.CrashlyticsBackgroundWorker;
import crash.RunnableCallable;
import crash.WriteLogTask;
import crash.WriteNonFatalTask;
import crash.CrashlyticsController;

import android.util.Log;

import com.google.firebase.FirebaseApp;

public final class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /**
     * Returns the {@link FirebaseCrashlytics} instance registered with the default {@link FirebaseApp}.
     *
     * @return the initialized instance.
     */
    public static FirebaseCrashlytics getInstance() {
        // Throws NullPointerException instead of returning null when the component registry has no
        // FirebaseCrashlytics.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        FirebaseCrashlytics instance =
                (FirebaseCrashlytics)
                        firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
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
        CrashlyticsController controller = core.controller;
        Thread thread = Thread.currentThread();
        controller.getClass();
        // The timestamp and thread are captured on the calling thread before the hand-off. They
        // record when and where recordException was called, not when the worker runs.
        long timestampMillis = System.currentTimeMillis();
        WriteNonFatalTask event =
                new WriteNonFatalTask(controller,
                        timestampMillis, throwable, thread);
        CrashlyticsBackgroundWorker worker = controller.backgroundWorker;
        worker.getClass();
        // Recording is asynchronous: this returns once the event is queued on the worker.
        worker.submit(new RunnableCallable(event));
    }

    /**
     * Queues a log line with the milliseconds since Crashlytics started.
     *
     * @param message the line to be logged
     */
    public final void log(String message) {
        long elapsed = System.currentTimeMillis() - core.startTime;
        CrashlyticsController controller = core.controller;
        controller.backgroundWorker.submit(new WriteLogTask(controller, elapsed, message));
    }
}
