/*
 * Sink that is also a WritableByteChannel; its write methods return a BufferedSink, so calls can
 * be chained.
 */
package streams;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink write(byte[] source);

    BufferedSink G(int value);

    BufferedSink q(int value);

    BufferedSink writeLong(long value);

    BufferedSink v(int value);

    BufferedSink writeUtf8(String string);

    @Override
    void flush();
}
