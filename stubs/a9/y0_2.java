// Stand-in for Crashlytics' call-task runnable: runs the callable and passes its task's outcome to the source.
package a9;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class y0_2 implements Runnable {
    public final x_2 callable;
    public final TaskCompletionSource<Void> source;

    public y0_2(x_2 callable, TaskCompletionSource<Void> source) {
        this.callable = callable;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            callable.call().addOnCompleteListener(z0_2.a, task -> {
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
