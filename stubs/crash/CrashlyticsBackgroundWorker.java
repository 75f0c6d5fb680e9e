// Stand-in for Crashlytics' CrashlyticsBackgroundWorker: runs submitted work in order on one daemon thread.
package crash;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Tasks run one at a time in submit order, on a daemon thread that does not keep the process
 * alive.
 */
public final class CrashlyticsBackgroundWorker {
    public final ExecutorService executor = singleThread("Crashlytics background worker");

    public <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    static ExecutorService singleThread(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
