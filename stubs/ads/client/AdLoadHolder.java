// Stand-in for the ads SDK's holder of an ad loader and its listener.
package ads.client;

public final class AdLoadHolder {
    public Loader loader;

    public static final class Loader {
        public AdListener adListener;
    }
}
