// Stand-in for an obfuscated mobile-ads SDK interface that ByteBufferEncoder implements as a no-op.
package com.google.android.gms.internal.ads;

public interface h0_2 {
    void a();
}
