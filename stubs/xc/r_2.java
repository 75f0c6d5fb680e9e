// Stand-in for OkHttp 3's okhttp3.Interceptor (its intercept(Chain) stands here as a(chain)).
package xc;

public interface r_2 {
    w_2 a(bd.f_2 chain);
}
