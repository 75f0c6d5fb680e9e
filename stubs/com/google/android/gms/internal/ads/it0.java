// Stand-in for an ads SDK obfuscated class that AdTaskRunnable kind 4 only null-checks.
package com.google.android.gms.internal.ads;

public final class it0 {
}
