/*
 * Callable that, when its sendReports flag is set, builds a BackgroundInitializationTask from the
 * held core and settings and hands it, wrapped in a CallTaskRunnable, to the core's crash-handler
 * executor. When the flag is clear it does nothing.
 */
package crashlytics;

import crash.CrashlyticsCore;
import crash.BackgroundInitializationTask;
import crash.CallTaskRunnable;
import crash.Utils;

import com.google.android.gms.tasks.TaskCompletionSource;

import crash.SettingsProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ReportSenderTask implements Callable {
    public final boolean sendReports;
    public final CrashlyticsCore core;
    public final SettingsProvider settings;

    public ReportSenderTask(boolean sendReports, CrashlyticsCore core, SettingsProvider settings) {
        this.sendReports = sendReports;
        this.core = core;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // With sendReports false, no task is built and nothing is scheduled.
        if (this.sendReports) {
            CrashlyticsCore core = this.core;
            core.getClass();
            BackgroundInitializationTask initializationTask = new BackgroundInitializationTask(core, this.settings);
            ExecutorService executor = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE;
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // completionSource is passed only to the runner and not kept here, so this method
            // cannot observe the outcome of the task.
            CallTaskRunnable runner = new CallTaskRunnable(initializationTask, completionSource);
            // The work is handed to core.crashHandlerExecutor and call() does not wait for it, so it always
            // returns null.
            core.crashHandlerExecutor.execute(runner);
        }
        return null;
    }
}
