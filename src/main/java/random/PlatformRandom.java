/*
 * Supplies the java.util.Random that JavaRandomBase draws from, read from randomHolder on every
 * call; a null from the holder throws.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class PlatformRandom extends JavaRandomBase {
    public final RandomHolder randomHolder = new RandomHolder();

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
