// Stand-in for the Crashlytics background worker's wrapper that submits a Runnable as a Callable.
package a9;

import java.util.concurrent.Callable;

public final class h_2 implements Callable<Void> {
    public final Runnable runnable;

    public h_2(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        runnable.run();
        return null;
    }
}
