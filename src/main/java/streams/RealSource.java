/*
 * Adapts an InputStream to Source. Each read pulls at most one chunk of Segment.SIZE bytes and
 * appends it to the Buffer, returning the count or -1 at end of stream. IOExceptions are rethrown
 * unchecked.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Source that reads from an InputStream into the buffer; -1 at the end of the stream.
 */
public final class RealSource implements Source {
    public final InputStream in;
    public final Timeout timeout = new Timeout();

    public RealSource(InputStream in) {
        this.in = in;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            // Caps a single read at Segment.SIZE. When byteCount is 0, InputStream.read returns 0,
            // nothing is appended and 0 is returned.
            byte[] chunk = new byte[(int) Math.min(byteCount, Segment.SIZE)];
            int count = this.in.read(chunk, 0, chunk.length);
            if (count == -1) {
                return -1;
            }
            // Buffer.write copies the bytes into new segments at its tail.
            sink.write(chunk, 0, count);
            return count;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() throws IOException {
        this.in.close();
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
