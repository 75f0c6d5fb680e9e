// Stand-in for Crashlytics' CrashlyticsCore: start time, controller and crash-handler executor; nothing is sent.
package crash;

import java.util.concurrent.Executor;

public final class CrashlyticsCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();
    public final Executor crashHandlerExecutor = CrashlyticsBackgroundWorker.singleThread("Crashlytics Exception Handler");
}
