package crashlytics;

import a9.b0_2;
import a9.x_2;
import a9.y0_2;
import a9.z0_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import h9.e_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ReportSenderTask implements Callable {
    public final boolean sendReports;
    public final b0_2 reportsStore;
    public final e_2 settings;

    public ReportSenderTask(boolean sendReports, b0_2 reportsStore, e_2 settings) {
        this.sendReports = sendReports;
        this.reportsStore = reportsStore;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // When sendReports is false nothing is scheduled.
        if (this.sendReports) {
            b0_2 reportsStore = this.reportsStore;
            reportsStore.getClass();
            x_2 reportTask = new x_2(reportsStore, this.settings);
            ExecutorService executor = z0_2.a;
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            y0_2 runner = new y0_2(reportTask, completionSource);
            // The work is handed to reportsStore.l and call() does not wait for it, so it always
            // returns null.
            reportsStore.l.execute(runner);
        }
        return null;
    }
}
