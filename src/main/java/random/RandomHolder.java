package random;

import java.util.Random;

/**
 * Gives each thread its own java.util.Random, made on the thread's first get.
 */
public final class RandomHolder extends ThreadLocal<Random> {
    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
