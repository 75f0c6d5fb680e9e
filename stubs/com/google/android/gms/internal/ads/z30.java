// Stand-in for the ads SDK's obfuscated logging helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class z30 {
    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
