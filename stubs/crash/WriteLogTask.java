// Stand-in for the Crashlytics controller's log write: stores one line with the milliseconds since start.
package crash;

import java.util.concurrent.Callable;

public final class WriteLogTask implements Callable<Void> {
    public final CrashlyticsController controller;
    public final long elapsedMillis;
    public final String message;

    public WriteLogTask(CrashlyticsController controller, long elapsedMillis, String message) {
        this.controller = controller;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public Void call() {
        controller.logLines.add(elapsedMillis + " " + message);
        return null;
    }
}
