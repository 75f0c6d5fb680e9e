// Stand-in for OkHttp 3's okhttp3.internal.http.RealInterceptorChain, whose fields are private there.
package bd;

import java.util.List;

import app.net.connect.RealConnection;
import app.net.connect.StreamAllocation;
import xc.r_2;
import xc.v_2;
import xc.w_2;

public final class f_2 {
    private final List<r_2> interceptors;
    private final int index;
    public final v_2 f;
    public final StreamAllocation b;
    public final c_2 codec;
    public final RealConnection connection;
    /** Connect, read and write timeouts in milliseconds. */
    public final int i, j, k;

    public f_2(List<r_2> interceptors, int index, v_2 request, StreamAllocation streamAllocation, c_2 codec,
            RealConnection connection, int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.f = request;
        this.b = streamAllocation;
        this.codec = codec;
        this.connection = connection;
        this.i = connectTimeout;
        this.j = readTimeout;
        this.k = writeTimeout;
    }

    /** Proceeds: the interceptor at this index gets a chain for the ones after it. */
    public w_2 a(v_2 request, StreamAllocation streamAllocation, c_2 codec, RealConnection connection) {
        f_2 next = new f_2(interceptors, index + 1, request, streamAllocation, codec, connection, i, j, k);
        return interceptors.get(index).a(next);
    }
}
