// Stand-in for an obfuscated mobile-ads SDK interface that ByteBufferEncoder implements as a no-op.
package com.google.android.gms.internal.ads;

public interface w82 {
    void d();
}
