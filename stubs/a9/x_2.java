// Stand-in for CrashlyticsCore's background initialization: reports stay on the device, so it only waits for queued writes.
package a9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class x_2 implements Callable<Task<Void>> {
    public final b0_2 core;
    public final h9.e_2 settings;

    public x_2(b0_2 core, h9.e_2 settings) {
        this.core = core;
        this.settings = settings;
    }

    @Override
    public Task<Void> call() throws Exception {
        core.g.d.a(() -> null).get();
        return Tasks.forResult(null);
    }
}
