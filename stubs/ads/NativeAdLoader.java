package ads;

import android.content.Context;

import java.util.function.Consumer;

/**
 * Stand-in for the mobile-ads SDK's native-ad loader (AdLoader). Ad services are
 * not rebuilt: a request is counted and answered with no ad.
 */
public class NativeAdLoader {
    public static int requests;

    public NativeAdLoader(Context context) {
    }

    /** Asks for native ads; onAdLoaded would get each one, but none is served. */
    public void load(Consumer<NativeAd> onAdLoaded) {
        requests++;
    }
}
