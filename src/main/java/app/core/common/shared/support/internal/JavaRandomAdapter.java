/*
 * Adapts a java.util.Random, supplied by a subclass through getDelegate, into a Kotlin Random by
 * forwarding each generator method to it.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public abstract class JavaRandomAdapter extends Random {
    public abstract java.util.Random getDelegate();

    /**
     * The -i >> 31 mask is all ones for i from 1 to 32 and zero for i of 0. The mask is needed at
     * 0 because Java masks shift counts, so >>> 32 shifts by nothing. Example: i = 3 gives
     * nextInt() >>> 29, a value from 0 to 7.
     */
    @Override
    public final int nextBits(int i) {
        // upper i bits of a random int, or 0 when i is 0
        return (-i >> 31) & (getDelegate().nextInt() >>> (32 - i));
    }

    @Override
    public final boolean nextBoolean() {
        return getDelegate().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        getDelegate().nextBytes(array);
        return array;
    }

    @Override
    public final double nextDouble() {
        return getDelegate().nextDouble();
    }

    @Override
    public final float nextFloat() {
        return getDelegate().nextFloat();
    }

    @Override
    public final int nextInt() {
        return getDelegate().nextInt();
    }

    @Override
    public final int nextInt(int i) {
        return getDelegate().nextInt(i);
    }

    @Override
    public final long nextLong() {
        return getDelegate().nextLong();
    }
}
