// Stand-in for OkHttp 3's okhttp3.Request: only its method, a package-private field there.
package xc;

public final class v_2 {
    public final String b;

    public v_2(String method) {
        this.b = method;
    }
}
