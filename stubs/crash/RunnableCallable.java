// Stand-in for the Crashlytics background worker's wrapper that submits a Runnable as a Callable.
package crash;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable<Void> {
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        runnable.run();
        return null;
    }
}
