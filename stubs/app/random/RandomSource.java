// Stand-in for kotlin-stdlib's internal kotlin.random.jdk8.PlatformThreadLocalRandom.
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.JavaRandomBase;

public final class RandomSource extends JavaRandomBase {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
