/*
 * Checks that ConnectionSpecSelector walks its spec list in order across repeated calls on the
 * same TLS socket. It skips a spec whose protocols the socket lacks and applies the first usable
 * one, narrowing the socket's enabled protocols and cipher suites to the ones both sides share. A
 * second call returns the next spec, and once the list is used up the selector throws
 * UnknownServiceException.
 */
package app.net.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.net.UnknownServiceException;
import java.util.Arrays;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import okhttp.ConnectionSpec;
import okhttp3.internal.Internal;
import org.junit.Test;

public class ConnectionSpecSelectorTest {
    private static ConnectionSpec spec(String[] tlsVersions, String... cipherSuites) {
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder();
        builder.a = true;
        builder.c = tlsVersions;
        // An empty suite list becomes null, so a spec built with protocols only leaves that
        // builder field unset.
        builder.b = cipherSuites.length > 0 ? cipherSuites : null;
        return new ConnectionSpec(builder);
    }

    @Test
    public void tlsSocketGetsTheFirstSupportedSpecThenTheNext() throws Exception {
        Internal.initializeInstanceForTests();
        try (SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket()) {
            // A TLS 1.2 suite: providers may keep TLS 1.3 suites out of the settable ones.
            String suite = Arrays.stream(socket.getEnabledCipherSuites()).filter(s -> s.contains("_WITH_")).findFirst().get();
            ConnectionSpec unsupported = spec(new String[] {"SSLv2"});
            ConnectionSpec first = spec(new String[] {"TLSv1.2", "TLSv0.9"}, "TLS_NO_SUCH_SUITE", suite);
            ConnectionSpec later = spec(null);
            ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(unsupported, first, later));

            assertSame(first, selector.selectConnectionSpec(socket));
            // Only TLSv1.2 and the found suite survive: the socket does not know TLSv0.9 or
            // TLS_NO_SUCH_SUITE, so both are dropped.
            assertArrayEquals(new String[] {"TLSv1.2"}, socket.getEnabledProtocols());
            assertArrayEquals(new String[] {suite}, socket.getEnabledCipherSuites());
            assertSame(later, selector.selectConnectionSpec(socket));
            assertThrows(UnknownServiceException.class, () -> selector.selectConnectionSpec(socket));
        }
    }
}
