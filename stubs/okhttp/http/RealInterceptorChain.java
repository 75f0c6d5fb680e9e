// Stand-in for OkHttp 3's okhttp3.internal.http.RealInterceptorChain, whose fields are private there.
package okhttp.http;

import java.util.List;

import app.net.connect.RealConnection;
import app.net.connect.StreamAllocation;
import okhttp.Interceptor;
import okhttp.Request;
import okhttp.Response;

/**
 * Hands each interceptor a chain one index further on; unlike OkHttp, proceed skips its checks, so
 * running past the list's end throws IndexOutOfBoundsException rather than AssertionError.
 */
public final class RealInterceptorChain {
    private final List<Interceptor> interceptors;
    private final int index;
    public final Request request;
    public final StreamAllocation streamAllocation;
    public final HttpCodec codec;
    public final RealConnection connection;
    /** Connect, read and write timeouts in milliseconds. */
    public final int connectTimeout, readTimeout, writeTimeout;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, Request request, StreamAllocation streamAllocation, HttpCodec codec,
            RealConnection connection, int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.streamAllocation = streamAllocation;
        this.codec = codec;
        this.connection = connection;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /** Proceeds: the interceptor at this index gets a chain for the ones after it. */
    public Response proceed(Request request, StreamAllocation streamAllocation, HttpCodec codec, RealConnection connection) {
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request, streamAllocation, codec, connection,
                connectTimeout, readTimeout, writeTimeout);
        return interceptors.get(index).intercept(next);
    }
}
