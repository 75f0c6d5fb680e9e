// Stand-in for an ads SDK obfuscated class whose static c(mh) AdTaskRunnable kind 1 runs; it counts the runs in a.
package com.google.android.gms.internal.ads;

public final class mh {
    public int a;

    public static void c(mh target) {
        target.a++;
    }
}
