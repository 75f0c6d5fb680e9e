package streams;

import java.util.concurrent.TimeUnit;

/**
 * How long one operation may wait (timeoutNanos, 0 = no limit) and an optional deadline.
 */
public class Timeout {
    long timeoutNanos;
    boolean hasDeadline;
    long deadlineNanoTime;

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long deadlineNanoTime() {
        if (!this.hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return this.deadlineNanoTime;
    }
}
