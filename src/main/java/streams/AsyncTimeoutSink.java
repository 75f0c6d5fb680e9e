/*
 * Decorates a sink so every write chunk, flush and close runs inside the timeout's enter()/exit()
 * pair. An IOException from the inner sink becomes the timeout exception, with the original as
 * cause, when cancel() reports that the timeout already fired. Any throwable leaves through
 * exit(false) so the node is taken out of the list; a normal return goes through exit(true), which
 * still throws if the timeout fired during the call.
 */
package streams;

import java.io.IOException;

public final class AsyncTimeoutSink implements Sink {
    public final Sink sink;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSink(RealAsyncTimeout realAsyncTimeout, RealSink realSink) {
        this.timeout = realAsyncTimeout;
        this.sink = realSink;
    }

    @Override
    public final void close() {
        try {
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.sink.close();
                } catch (IOException e) {
                    throw asyncTimeout.cancel() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                // exit(false) only removes the node; the original throwable is what propagates.
                asyncTimeout.exit(false);
                throw e;
            }
            asyncTimeout.exit(true);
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
        return "AsyncTimeout.sink(" + this.sink + ")";
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        try {
            // Checks byteCount against the bytes held in the buffer before anything is written.
            Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
            while (true) {
                long toWrite = 0;
                // A byteCount of zero returns without entering the timeout.
                if (byteCount <= 0) {
                    return;
                }
                // Write at most 64 KiB at a time, ending on a segment boundary.
                Segment segment = buffer.head;
                while (true) {
                    if (toWrite >= 65536) {
                        break;
                    }
                    toWrite += (long) (segment.limit - segment.pos);
                    if (toWrite < byteCount) {
                        segment = segment.next;
                    } else {
                        toWrite = byteCount;
                        break;
                    }
                }
                AsyncTimeout asyncTimeout = this.timeout;
                // Every chunk gets its own enter() and exit(), so the timeout limits each chunk
                // rather than the whole write.
                asyncTimeout.enter();
                try {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        this.sink.write(buffer, toWrite);
                    } catch (IOException e) {
                        throw asyncTimeout.cancel() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit(false);
                    throw e;
                }
                byteCount -= toWrite;
                asyncTimeout.exit(true);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.sink.flush();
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

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
