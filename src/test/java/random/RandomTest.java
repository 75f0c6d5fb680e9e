/*
 * Tests the app's random sources. PlatformRandom must give each thread its own Random, reuse it on
 * later calls from that thread, and draw nextInt and nextLong from it. RandomBase's default
 * instance must be a RandomSource whose delay lies below 25,200,000 ms. Its randomOffsetMillis
 * must throw away a draw that lands in the partial last block of the range.
 */
package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.random.RandomSource;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    @Test
    public void platformRandomKeepsOneRandomPerThread() throws Exception {
        PlatformRandom random = new PlatformRandom();
        assertSame(random.getRandom(), random.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        // A second thread asks for its Random, and join makes its result visible before the
        // comparison.
        Thread thread = new Thread(() -> other.set(random.getRandom()));
        thread.start();
        thread.join();
        assertNotSame(random.getRandom(), other.get());
        // Seeding this thread's Random makes the next values match a fresh Random(7), which shows
        // the calls go through that instance.
        random.getRandom().setSeed(7);
        Random expected = new Random(7);
        assertEquals(expected.nextInt(), random.nextInt());
        assertEquals(expected.nextLong(), random.nextLong());
    }

    @Test
    public void defaultDelayIsBoundedAndUnbiased() {
        assertTrue(RandomBase.IMPLEMENTATION instanceof RandomSource);
        long delay = RandomBase.DEFAULT.randomDelayMillis();
        assertTrue(delay >= 0 && delay < 25200000L);
        long[] draws = {-2L, 2 * 25200001L};
        // Returns the queued draws in order, so the first call yields -2 and the second
        // 50,400,002.
        RandomBase fixed = new RandomBase() {
            int i;

            @Override
            public long nextLong() {
                return draws[i++];
            }
        };
        // -2 >>> 1 lies in the last, partial block of the range, so it is redrawn.
        assertEquals(1L, fixed.randomOffsetMillis());
    }
}
