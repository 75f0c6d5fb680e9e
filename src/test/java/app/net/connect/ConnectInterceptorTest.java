/*
 * Tests the connect step of the interceptor chain against a loopback ServerSocket. chain puts a
 * ConnectInterceptor first, then any given interceptors, and builds a RealInterceptorChain that
 * starts at index 0. In the first test, the chain handed to the next interceptor is captured to
 * check that it carries the allocation's connection and codec. In the second, the server is closed
 * before connecting, so the failure surfaces as a RouteException wrapping a ConnectException.
 */
package app.net.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp.Interceptor;
import okhttp.OkHttpClient;
import okhttp.Request;
import okhttp.Response;
import okhttp.http.RealInterceptorChain;
import okhttp3.internal.connection.RouteException;
import org.junit.Test;

public class ConnectInterceptorTest {
    private static RealInterceptorChain chain(StreamAllocation streamAllocation, String method, Interceptor... after) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ConnectInterceptor(new OkHttpClient()));
        interceptors.addAll(Arrays.asList(after));
        // Index 0 makes proceed start at the ConnectInterceptor; of the three timeouts, the middle
        // 2000 is the value the first test expects as the codec socket's SO_TIMEOUT.
        return new RealInterceptorChain(interceptors, 0, new Request(method), streamAllocation, null, null, 1000, 2000, 1000);
    }

    @Test
    public void connectsAndProceedsWithTheNewCodec() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 1 is enough for the single
        // connect, which completes even though nothing calls accept.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            StreamAllocation streamAllocation = new StreamAllocation((InetSocketAddress) server.getLocalSocketAddress());
            Response response = new Response();
            // A one-element array lets the lambda record the chain it receives, since a lambda may
            // only capture effectively final locals.
            RealInterceptorChain[] next = new RealInterceptorChain[1];
            RealInterceptorChain chain = chain(streamAllocation, "POST", c -> {
                next[0] = c;
                return response;
            });

            assertSame(response, chain.proceed(chain.request, streamAllocation, null, null));
            assertTrue(streamAllocation.connection().socket.isConnected());
            assertSame(streamAllocation.connection(), next[0].connection);
            assertSame(streamAllocation.n, next[0].codec);
            assertEquals(2000, next[0].codec.socket.getSoTimeout());
        }
    }

    @Test
    public void connectFailureIsThrownAsRouteException() throws Exception {
        InetSocketAddress closed;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Reading the address and then closing the server leaves a port with nothing
            // listening, so the connect is refused.
            closed = (InetSocketAddress) server.getLocalSocketAddress();
        }
        StreamAllocation streamAllocation = new StreamAllocation(closed);
        RealInterceptorChain chain = chain(streamAllocation, "GET");
        RouteException e = assertThrows(RouteException.class, () -> chain.proceed(chain.request, streamAllocation, null, null));
        assertTrue(e.getCause() instanceof ConnectException);
    }
}
