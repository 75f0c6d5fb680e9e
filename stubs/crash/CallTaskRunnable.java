// Stand-in for Crashlytics' call-task runnable: runs the callable and passes its task's outcome to the source.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Copies the task's result or failure into source, and also passes on any exception that call
 * throws.
 */
public final class CallTaskRunnable implements Runnable {
    public final BackgroundInitializationTask callable;
    public final TaskCompletionSource<Void> source;

    public CallTaskRunnable(BackgroundInitializationTask callable, TaskCompletionSource<Void> source) {
        this.callable = callable;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            callable.call().addOnCompleteListener(Utils.TASK_CONTINUATION_EXECUTOR_SERVICE, task -> {
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    source.setException(task.getException());
                }
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
