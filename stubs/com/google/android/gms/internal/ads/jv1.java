// Stand-in for an obfuscated mobile-ads SDK interface whose g(object) ByteBufferEncoder uses to destroy a t70.
package com.google.android.gms.internal.ads;

public interface jv1 {
    void g(Object o);
}
