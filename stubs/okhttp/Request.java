// Stand-in for OkHttp 3's okhttp3.Request: only its method, a package-private field there.
package okhttp;

public final class Request {
    public final String method;

    public Request(String method) {
        this.method = method;
    }
}
