// Stand-in for OkHttp 3's okhttp3.Response, which the interceptors here only hand back.
package xc;

public final class w_2 {
}
