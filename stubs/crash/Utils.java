// Stand-in for Crashlytics' Utils: the executor that task continuations run on.
package crash;

import java.util.concurrent.ExecutorService;

public final class Utils {
    public static final ExecutorService TASK_CONTINUATION_EXECUTOR_SERVICE = CrashlyticsBackgroundWorker.singleThread("Crashlytics task continuation");
}
