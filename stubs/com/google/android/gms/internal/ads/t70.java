// Stand-in for an obfuscated mobile-ads SDK object that can be destroyed.
package com.google.android.gms.internal.ads;

public interface t70 {
    void destroy();
}
