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
import okhttp3.internal.connection.RouteException;
import org.junit.Test;
import xc.r_2;
import xc.s_2;
import xc.v_2;
import xc.w_2;

public class ConnectInterceptorTest {
    private static bd.f_2 chain(StreamAllocation streamAllocation, String method, r_2... after) {
        List<r_2> interceptors = new ArrayList<>();
        interceptors.add(new ConnectInterceptor(new s_2()));
        interceptors.addAll(Arrays.asList(after));
        return new bd.f_2(interceptors, 0, new v_2(method), streamAllocation, null, null, 1000, 2000, 1000);
    }

    @Test
    public void connectsAndProceedsWithTheNewCodec() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            StreamAllocation streamAllocation = new StreamAllocation((InetSocketAddress) server.getLocalSocketAddress());
            w_2 response = new w_2();
            bd.f_2[] next = new bd.f_2[1];
            bd.f_2 chain = chain(streamAllocation, "POST", c -> {
                next[0] = c;
                return response;
            });

            assertSame(response, chain.a(chain.f, streamAllocation, null, null));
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
            closed = (InetSocketAddress) server.getLocalSocketAddress();
        }
        StreamAllocation streamAllocation = new StreamAllocation(closed);
        bd.f_2 chain = chain(streamAllocation, "GET");
        RouteException e = assertThrows(RouteException.class, () -> chain.a(chain.f, streamAllocation, null, null));
        assertTrue(e.getCause() instanceof ConnectException);
    }
}
