// Stand-in for an obfuscated mobile-ads SDK interface that ByteBufferEncoder implements as a pass-through.
package com.google.android.gms.internal.ads;

public interface q40 {
    long f(long value);
}
