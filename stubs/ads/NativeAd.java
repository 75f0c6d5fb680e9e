package ads;

/**
 * Stand-in for the mobile-ads SDK's native ad (NativeAd, with its destroy()).
 * Ad services are not rebuilt: no ad is ever served, so no instance is made outside tests.
 */
public class NativeAd {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
