/*
 * Decorates a source so each read and close runs inside the timeout's enter()/exit() pair, with
 * the same exception handling as AsyncTimeoutSink: an IOException becomes the timeout exception
 * when the timeout already fired, any throwable goes through exit(false), and a normal return
 * through exit(true).
 */
package streams;

import java.io.IOException;

public final class AsyncTimeoutSource implements Source {
    public final Source source;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSource(RealAsyncTimeout realAsyncTimeout, RealSource realSource) {
        this.timeout = realAsyncTimeout;
        this.source = realSource;
    }

    @Override
    public final void close() {
        try {
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    this.source.close();
                } catch (IOException e) {
                    throw asyncTimeout.cancel() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                asyncTimeout.exit(false);
                throw e;
            }
            asyncTimeout.exit(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        try {
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            long read;
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    read = this.source.read(buffer, byteCount);
                } catch (IOException e) {
                    throw asyncTimeout.cancel() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                asyncTimeout.exit(false);
                throw e;
            }
            // exit(true) runs before the count is returned, so a read that finished after the
            // timeout fired throws instead of returning its count.
            asyncTimeout.exit(true);
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
