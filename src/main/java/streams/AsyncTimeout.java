/*
 * Deadline watching for blocking I/O: enter() puts this node into one process-wide list, sorted by
 * time left and anchored at the static head sentinel, and exit() takes it out again. A daemon
 * watchdog thread sleeps until the earliest node is due, unlinks it and calls timedOut() on it.
 * All list changes happen under the AsyncTimeout.class lock, and each enter() must be matched by
 * one exit() before the next enter(). Once the list stays empty for a full idle period the
 * watchdog clears head and stops, and the next enter() starts a fresh one.
 */
package streams;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    /**
     * Sentinel node of the shared list; null when no watchdog thread is running.
     */
    public static AsyncTimeout head;
    /**
     * Set by enter() only when the node is actually queued, and cleared by cancel().
     */
    public boolean inQueue;
    public AsyncTimeout next;
    /**
     * Absolute System.nanoTime() value at which this node is due.
     */
    public long timeoutAt;

    public static final class Watchdog extends Thread {
        @Override
        public final void run() {
            AsyncTimeout awaitTimeout;
            while (true) {
                try {
                    // awaitTimeout() returning null means it only waited or was woken, so the loop
                    // checks again.
                    synchronized (AsyncTimeout.class) {
                        awaitTimeout = AsyncTimeout.awaitTimeout();
                        if (awaitTimeout == null) {
                            continue;
                        } else if (awaitTimeout == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                    // Called outside the lock so a slow timedOut() does not hold up enter() and
                    // cancel() on other threads.
                    awaitTimeout.timedOut();
                } catch (InterruptedException ignored) {
                }
            }
        }

        public Watchdog(String name) {
            super(name);
        }
    }

    static {
        // The idle period is 60 seconds, kept in both units: wait() takes milliseconds, while the
        // elapsed check uses nanoTime.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        IDLE_TIMEOUT_MILLIS = timeUnit.toMillis(60L);
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    }

    // Must be called with the class lock held. Returns the head node once the
    // queue has stayed empty for the idle timeout.
    public static AsyncTimeout awaitTimeout() throws InterruptedException {
        AsyncTimeout asyncTimeout2 = head.next;
        if (asyncTimeout2 == null) {
            long nanoTime = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // A node arriving, or a wakeup before the full idle period, returns null so the
            // watchdog loops and looks again.
            if (head.next != null || System.nanoTime() - nanoTime < IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return head;
        }
        long nanoTime2 = System.nanoTime();
        long waitNanos = asyncTimeout2.timeoutAt - nanoTime2;
        if (waitNanos > 0) {
            long nanosPerMilli = 1000000;
            // wait() takes milliseconds plus extra nanos, so 2500000 ns becomes wait(2, 500000);
            // returning null afterwards makes the watchdog re-read the first node, which may have
            // changed while it waited.
            AsyncTimeout.class.wait(waitNanos / nanosPerMilli, (int) (waitNanos % nanosPerMilli));
            return null;
        }
        // The first node is due: unlink it and clear its link before handing it to the watchdog.
        head.next = asyncTimeout2.next;
        asyncTimeout2.next = null;
        return asyncTimeout2;
    }

    public final void enter() {
        if (!this.inQueue) {
            long timeoutNanos = this.timeoutNanos;
            boolean hasDeadline = this.hasDeadline;
            // No timeout and no deadline means nothing to watch, so the node stays out of the list
            // and inQueue stays false.
            if (timeoutNanos == 0 && !hasDeadline) {
                return;
            }
            this.inQueue = true;
            synchronized (AsyncTimeout.class) {
                if (head == null) {
                    // First use, or first since the watchdog stopped: create the sentinel and a
                    // daemon watchdog, which does not keep the JVM alive.
                    head = new AsyncTimeout();
                    Watchdog watchdog = new Watchdog("Okio Watchdog");
                    watchdog.setDaemon(true);
                    watchdog.start();
                }
                long nanoTime = System.nanoTime();
                if (timeoutNanos != 0 && hasDeadline) {
                    // With both set, the earlier one wins: a 5 s timeout with a deadline 3 s away
                    // gives timeoutAt = now + 3 s.
                    this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime) + nanoTime;
                } else if (timeoutNanos != 0) {
                    this.timeoutAt = nanoTime + timeoutNanos;
                } else if (hasDeadline) {
                    this.timeoutAt = deadlineNanoTime();
                } else {
                    throw new AssertionError();
                }
                long remainingNanos = this.timeoutAt - nanoTime;
                // Keep the queue sorted by time remaining.
                AsyncTimeout asyncTimeout = head;
                while (asyncTimeout.next != null) {
                    AsyncTimeout asyncTimeout2 = asyncTimeout.next;
                    // Compares time left from now rather than raw nanoTime values, and stops at
                    // the first node due strictly later, so equal times keep their arrival order.
                    if (remainingNanos < asyncTimeout2.timeoutAt - nanoTime) {
                        break;
                    }
                    asyncTimeout = asyncTimeout2;
                }
                this.next = asyncTimeout.next;
                asyncTimeout.next = this;
                if (asyncTimeout == head) {
                    // Only a new first node moves the watchdog's wake-up earlier, so only then is
                    // it woken.
                    AsyncTimeout.class.notify();
                }
            }
            return;
        }
        throw new IllegalStateException("Unbalanced enter/exit");
    }

    /**
     * Overridable; wraps the I/O failure, when given, as the cause of an InterruptedIOException
     * with message "timeout".
     */
    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    /**
     * Hook run on the watchdog thread when this node comes due; empty here, so subclasses supply
     * the reaction.
     */
    public void timedOut() {
    }

    // Removes this node from the queue; returns true if it had already timed out.
    public final boolean cancel() {
        // A node that was never queued, because it had no timeout or deadline, counts as not timed
        // out.
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (AsyncTimeout.class) {
            AsyncTimeout asyncTimeout = head;
            while (asyncTimeout != null) {
                if (asyncTimeout.next != this) {
                    asyncTimeout = asyncTimeout.next;
                } else {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            // Reaching the end without finding this node means the watchdog already unlinked it,
            // so it timed out.
            return true;
        }
    }

    public final void exit(boolean throwOnTimeout) {
        try {
            // A timed-out call throws the timeout exception only when throwOnTimeout is set; with
            // false the result is dropped.
            if (cancel() && throwOnTimeout) {
                throw newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
