/*
 * Pull-based byte input that reads into a Buffer and exposes its Timeout.
 */
package streams;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer buffer, long byteCount);

    Timeout timeout();
}
