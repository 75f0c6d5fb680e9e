// Stand-in for the Crashlytics controller's non-fatal write: stores a report of time, thread and stack trace.
package crash;

import android.util.Log;

public final class WriteNonFatalTask implements Runnable {
    public final CrashlyticsController controller;
    public final long timestampMillis;
    public final Throwable throwable;
    public final Thread thread;

    public WriteNonFatalTask(CrashlyticsController controller, long timestampMillis, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        controller.reports.add(timestampMillis + " " + thread.getName() + "\n" + Log.getStackTraceString(throwable));
    }
}
