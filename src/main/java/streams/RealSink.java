/*
 * Adapts an OutputStream to Sink. write drains byteCount bytes from a Buffer in chunks of at most
 * Segment.SIZE and writes each chunk to the stream. IOExceptions from write and flush leave
 * unchecked through sneakyThrow. The timeout is returned but not used by these methods.
 */
package streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sink that writes the buffer's bytes to an OutputStream.
 */
public final class RealSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout = new Timeout();

    public RealSink(OutputStream out) {
        this.out = out;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        try {
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            // A single scratch array is reused for every chunk.
            byte[] chunk = new byte[Segment.SIZE];
            while (byteCount > 0) {
                // Buffer.read stops at the end of the head segment, so count can be smaller than
                // asked for, and the loop keeps going until byteCount reaches 0.
                int count = source.read(chunk, 0, (int) Math.min(byteCount, chunk.length));
                this.out.write(chunk, 0, count);
                byteCount -= count;
            }
        } catch (IOException e) {
            // sneakyThrow throws the original IOException itself; the throw here only satisfies
            // the compiler.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() throws IOException {
        // Unlike write and flush, close declares IOException and lets it through.
        this.out.close();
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
