/*
 * Checks the timeout wrappers on sinks and sources with a 100 ms limit. A write or read that
 * finishes in time passes its bytes through. One whose underlying stream blocks for 500 ms fails
 * with an InterruptedIOException whose message is "timeout". Plain JUnit with real threads and
 * sleeps, with no Robolectric runner.
 */
package streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class AsyncTimeoutTest {
    /**
     * Sleeps 500 ms, five times the timeout, on whichever thread calls it; an interrupt fails the
     * test instead of being swallowed.
     */
    private static void pause() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static RealAsyncTimeout timeout() {
        RealAsyncTimeout timeout = new RealAsyncTimeout();
        // Each wrapper gets its own timeout object, set to 100 ms.
        timeout.timeout(100, TimeUnit.MILLISECONDS);
        return timeout;
    }

    private static Buffer bytes(String text) {
        // Uses the platform default charset; the texts here are ASCII, so one character is one
        // byte.
        byte[] data = text.getBytes();
        return new Buffer().write(data, 0, data.length);
    }

    @Test
    public void sinkPassesWritesWithinTimeoutAndFailsSlowOnes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The count 5 is the byte length of "hello", so the whole buffer is written.
        new AsyncTimeoutSink(timeout(), new RealSink(out)).write(bytes("hello"), 5);
        assertEquals("hello", out.toString());
        OutputStream slow = new OutputStream() {
            // Every byte written stalls for 500 ms, well past the 100 ms limit.
            public void write(int b) { pause(); }
        };
        Sink sink = new AsyncTimeoutSink(timeout(), new RealSink(slow));
        assertEquals("timeout", assertThrows(InterruptedIOException.class, () -> sink.write(bytes("x"), 1)).getMessage());
    }

    @Test
    public void sourcePassesReadsWithinTimeoutAndFailsSlowOnes() {
        Buffer buffer = new Buffer();
        // Asks for up to 10 bytes, but the stream holds only 3, so read returns 3.
        long read = new AsyncTimeoutSource(timeout(), new RealSource(new ByteArrayInputStream("hey".getBytes()))).read(buffer, 10);
        byte[] got = new byte[3];
        assertEquals(3, read);
        buffer.read(got, 0, 3);
        assertEquals("hey", new String(got));
        InputStream slow = new InputStream() {
            // Every byte read stalls for 500 ms.
            public int read() { pause(); return 1; }
        };
        Source source = new AsyncTimeoutSource(timeout(), new RealSource(slow));
        // Reading a single byte is enough to hit the stall.
        assertEquals("timeout", assertThrows(InterruptedIOException.class, () -> source.read(new Buffer(), 1)).getMessage());
    }
}
