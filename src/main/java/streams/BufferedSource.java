/*
 * Source that is also a ReadableByteChannel, adding reads of bytes, numbers, UTF-8 text and byte
 * strings, look-ahead through request and exhausted, searching with indexOf, and option matching
 * with select.
 */
package streams;

import java.nio.channels.ReadableByteChannel;

import okio.ByteString;
import okio.Options;

public interface BufferedSource extends Source, ReadableByteChannel {
    @Deprecated
    Buffer buffer();

    void W(long byteCount);

    long readAll(RealSink realSink);

    ByteString readByteString(long byteCount);

    boolean request(long byteCount);

    byte readByte();

    int readInt();

    short readShort();

    String readUtf8(long byteCount);

    String readUtf8LineStrict();

    boolean exhausted();

    void c(long byteCount);

    long indexOf(ByteString byteString);

    long bytesAvailable();

    int select(Options options);
}
