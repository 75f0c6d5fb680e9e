// Stand-in for Crashlytics' CrashlyticsCore: start time, controller and crash-handler executor; nothing is sent.
package a9;

import java.util.concurrent.Executor;

public final class b0_2 {
    public final long d = System.currentTimeMillis();
    public final v_2 g = new v_2();
    public final Executor l = g_2.singleThread("Crashlytics Exception Handler");
}
