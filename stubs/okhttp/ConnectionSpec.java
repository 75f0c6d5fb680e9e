// Stand-in for OkHttp 3's okhttp3.ConnectionSpec and its Builder, whose fields and constructor are
// package-private there.
package okhttp;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class ConnectionSpec {
    /** Whether this is a TLS spec. */
    public final boolean a;
    /** Whether TLS extensions are supported. */
    public final boolean b;
    /** Cipher suites, or null for the socket's own. */
    public final String[] c_4;
    /** TLS versions, or null for the socket's own. */
    public final String[] d;

    public ConnectionSpec(Builder builder) {
        this.a = builder.a;
        this.b = builder.d;
        this.c_4 = builder.b;
        this.d = builder.c;
    }

    /** True when this is a TLS spec sharing at least one enabled version and cipher suite with the socket. */
    public boolean a(SSLSocket socket) {
        return a && (d == null || Util.nonEmptyIntersection(Util.NATURAL_ORDER, d, socket.getEnabledProtocols()))
                && (c_4 == null || Util.nonEmptyIntersection(CipherSuite.ORDER_BY_NAME, c_4, socket.getEnabledCipherSuites()));
    }

    public static final class Builder {
        /** Whether the spec is a TLS spec. */
        public boolean a;
        /** Cipher suites. */
        public String[] b;
        /** TLS versions. */
        public String[] c;
        /** Whether TLS extensions are supported. */
        public boolean d;

        /** Sets the cipher suites. */
        public Builder a(String... cipherSuites) {
            b = cipherSuites.clone();
            return this;
        }

        /** Sets the TLS versions. */
        public Builder c(String... tlsVersions) {
            c = tlsVersions.clone();
            return this;
        }
    }
}
