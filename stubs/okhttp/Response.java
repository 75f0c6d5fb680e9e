// Stand-in for OkHttp 3's okhttp3.Response, which the interceptors here only hand back.
package okhttp;

public final class Response {
}
