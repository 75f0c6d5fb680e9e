// Stand-in for OkHttp 3's okhttp3.OkHttpClient: only its retry-on-connection-failure setting, a
// package-private field there.
package xc;

public final class s_2 {
    public boolean J = true;
}
