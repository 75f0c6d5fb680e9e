// Stand-in for the Crashlytics controller's log write: stores one line with the milliseconds since start.
package a9;

import java.util.concurrent.Callable;

public final class r_2 implements Callable<Void> {
    public final v_2 controller;
    public final long elapsedMillis;
    public final String message;

    public r_2(v_2 controller, long elapsedMillis, String message) {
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
