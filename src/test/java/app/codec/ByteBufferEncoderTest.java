/*
 * Tests a set of static helpers on ByteBufferEncoder alongside its file encoding. They cover index
 * checks and their messages, clamping, bit smearing, supplier memoizing, C-style byte escaping,
 * settings task logging and handing a coroutine's state on. Each test calls the helpers directly
 * and compares results or exception messages.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Supplier;
import com.google.protobuf.ByteString;
import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ByteBufferEncoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String message(Runnable check) {
        // Returns the message of the IndexOutOfBoundsException the check must throw; any other
        // outcome fails the test.
        return assertThrows(IndexOutOfBoundsException.class, check::run).getMessage();
    }

    @Test
    public void encodeWritesTheBufferToTheFileOrReportsFalse() throws Exception {
        File file = folder.newFile("data.bin");
        ByteBufferEncoder encoder = new ByteBufferEncoder();
        assertTrue(encoder.encode(ByteBuffer.wrap(new byte[] {1, 2, 3}), file, new Options()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        // A directory cannot be opened as a file, so encode reports false instead of throwing.
        assertFalse(encoder.encode(ByteBuffer.wrap(new byte[] {4}), folder.getRoot(), new Options()));
    }

    @Test
    public void indexChecksPassValidIndexesAndNameTheBadOne() {
        ByteBufferEncoder.checkElementIndex(2, 3);
        ByteBufferEncoder.checkPositionIndex(3, 3);
        // Positions include the end: index 3 with size 3 and range 1..3 pass, while element index
        // 3 with size 3 fails below.
        ByteBufferEncoder.checkPositionIndexes(1, 3, 3);
        assertEquals("index (3) must be less than size (3)", message(() -> ByteBufferEncoder.checkElementIndex(3, 3)));
        assertEquals("index (-1) must not be negative", message(() -> ByteBufferEncoder.checkPositionIndex(-1, 3)));
        assertEquals("end index (1) must not be less than start index (2)",
                message(() -> ByteBufferEncoder.checkPositionIndexes(2, 1, 3)));
        assertEquals("end index (4) must not be greater than size (3)",
                message(() -> ByteBufferEncoder.checkPositionIndexes(0, 4, 3)));
        // A negative size is rejected as an illegal argument, not as an index error.
        assertThrows(IllegalArgumentException.class, () -> ByteBufferEncoder.checkElementIndex(0, -1));
    }

    @Test
    public void clampKeepsValuesInRange() {
        assertEquals(10, ByteBufferEncoder.clamp(15, 0, 10));
        assertEquals(0, ByteBufferEncoder.clamp(-2, 0, 10));
        assertEquals(5, ByteBufferEncoder.clamp(5, 0, 10));
        assertTrue(ByteBufferEncoder.isOneOrTwo(2));
        assertFalse(ByteBufferEncoder.isOneOrTwo(3));
    }

    @Test
    public void smearIsTheMurmur3Mix() {
        // Zero stays zero, and the two other cases pin exact outputs, so any change to the mixing
        // steps shows.
        assertEquals(0, ByteBufferEncoder.smear(0));
        assertEquals(-1017931171, ByteBufferEncoder.smear(1));
        assertEquals(1846951371, ByteBufferEncoder.smear(0x12345678));
    }

    @Test
    public void memoizeAsksOnceAndWrapsOnce() {
        int[] calls = {0};
        Supplier<Object> memo = ByteBufferEncoder.memoize(() -> ++calls[0]);
        assertEquals(1, memo.get());
        assertEquals(1, memo.get());
        // An already memoized supplier is returned as is rather than wrapped again.
        assertSame(memo, ByteBufferEncoder.memoize(memo));
        Supplier<Object> serializable = (Supplier<Object> & Serializable) () -> "kept";
        // Wrapping a serializable delegate keeps the memo serializable.
        assertTrue(ByteBufferEncoder.memoize(serializable) instanceof Serializable);
    }

    @Test
    public void escapeBytesWritesACStringLiteral() {
        ByteString bytes = ByteString.copyFrom(new byte[] {'a', '"', '\\', '\n', 0, -1});
        // Printable a passes through, and quote, backslash and newline get backslash escapes. 0
        // becomes \000, and -1, read as unsigned 255, becomes octal \377.
        assertEquals("a\\\"\\\\\\n\\000\\377", ByteBufferEncoder.escapeBytes(bytes));
    }

    @Test
    public void failedSettingsTaskIsLogged() throws Exception {
        ByteBufferEncoder encoder = new ByteBufferEncoder();
        assertNull(encoder.then(Tasks.forResult(null)));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        assertNull(encoder.then(Tasks.forException(new Exception("offline"))));
        // then returns null either way, and only the failed task writes "Error fetching settings."
        // under the FirebaseCrashlytics tag.
        assertEquals("Error fetching settings.", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    private static Continuation<Object> recorder(Object[] results, int slot) {
        // A continuation that just stores whatever it is resumed with in results[slot].
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results[slot] = result;
            }
        };
    }

    @Test
    public void resumeHandsTheTaskStateOn() {
        List<Runnable> queued = new ArrayList<>();
        Object[] results = new Object[2];
        DispatchedContinuation<Object> task =
                new DispatchedContinuation<>(ExecutorsKt.from(queued::add), recorder(results, 1));
        task.resumeWith("dispatched");
        // With undispatched false, the task's stored state goes to the slot 0 recorder.
        ByteBufferEncoder.resume(task, recorder(results, 0), false);
        assertEquals("dispatched", results[0]);
        task.resumeWith("undispatched");
        // Resuming the task itself, undispatched, delivers the new value to its own delegate in
        // slot 1.
        ByteBufferEncoder.resume(task, task, true);
        assertEquals("undispatched", results[1]);
    }
}
