// Stand-in for CrashlyticsCore's background initialization: reports stay on the device, so it only waits for queued writes.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class BackgroundInitializationTask implements Callable<Task<Void>> {
    public final CrashlyticsCore core;
    public final SettingsProvider settings;

    public BackgroundInitializationTask(CrashlyticsCore core, SettingsProvider settings) {
        this.core = core;
        this.settings = settings;
    }

    @Override
    public Task<Void> call() throws Exception {
        core.controller.backgroundWorker.submit(() -> null).get();
        return Tasks.forResult(null);
    }
}
