// Stand-in for OkHttp 3's okhttp3.OkHttpClient: only its retry-on-connection-failure setting, a
// package-private field there.
package okhttp;

public final class OkHttpClient {
    public boolean retryOnConnectionFailure = true;
}
