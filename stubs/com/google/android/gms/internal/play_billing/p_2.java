package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for the billing library's internal logger (p_2.e = warning). */
public final class p_2 {
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
