// Stand-in for Crashlytics' Utils: the executor that task continuations run on.
package a9;

import java.util.concurrent.ExecutorService;

public final class z0_2 {
    public static final ExecutorService a = g_2.singleThread("Crashlytics task continuation");
}
