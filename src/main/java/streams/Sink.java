package streams;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Closeable byte stream that takes bytes from a Buffer and carries its own Timeout.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();
}
