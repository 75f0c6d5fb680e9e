// Stand-in for OkHttp 3's okhttp3.Interceptor, whose chain here is the RealInterceptorChain stand-in.
package okhttp;

import okhttp.http.RealInterceptorChain;

public interface Interceptor {
    Response intercept(RealInterceptorChain chain);
}
