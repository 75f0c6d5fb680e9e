package j5;

import android.content.Context;

import java.util.function.Consumer;

import x5.c_2;

/**
 * Stand-in for the mobile-ads SDK's native-ad loader (the app stores it as j5.d_2). Ad services are
 * not rebuilt: a request is counted and answered with no ad.
 */
public class d_2 {
    public static int requests;

    public d_2(Context context) {
    }

    /** Asks for native ads; onAdLoaded would get each one, but none is served. */
    public void a(Consumer<c_2> onAdLoaded) {
        requests++;
    }
}
