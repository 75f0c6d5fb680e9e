/*
 * Random-number base whose shared IMPLEMENTATION is chosen once, when the class loads, from the
 * platform SDK version; DEFAULT forwards every call to it.
 */
package random;

import platform.PlatformInfo;

import app.random.RandomSource;

import java.io.Serializable;

public abstract class RandomBase {
    public static final JavaRandomBase IMPLEMENTATION;
    public static final DefaultImpl DEFAULT = new DefaultImpl();

    static {
        Integer num = PlatformInfo.SdkVersion.value;
        // An unknown SDK version (null) or 34 and above picks RandomSource; below 34 picks
        // PlatformRandom.
        IMPLEMENTATION = num == null || num.intValue() >= 34 ? new RandomSource() : new PlatformRandom();
    }

    public abstract long nextLong();

    public long randomDelayMillis() {
        return randomOffsetMillis();
    }

    // Uniform value in [0, 25200000), retrying to avoid modulo bias.
    public long randomOffsetMillis() {
        long bits;
        long remainder;
        do {
            // The unsigned shift drops the sign bit, so bits is never negative.
            bits = nextLong() >>> 1;
            remainder = bits % 25200000L;
        } while (bits - remainder + (25200000L - 1) < 0L);
        return remainder;
    }

    /**
     * Stateless forwarder, so the retry loop runs on the chosen implementation's nextLong.
     */
    public static final class DefaultImpl extends RandomBase implements Serializable {
        @Override
        public final long nextLong() {
            return IMPLEMENTATION.nextLong();
        }

        @Override
        public final long randomDelayMillis() {
            return IMPLEMENTATION.randomDelayMillis();
        }

        @Override
        public final long randomOffsetMillis() {
            return IMPLEMENTATION.randomOffsetMillis();
        }
    }
}
