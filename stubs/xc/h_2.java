// Stand-in for OkHttp 3's okhttp3.ConnectionSpec and its Builder, whose fields and constructor are
// package-private there.
package xc;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class h_2 {
    public final boolean a;
    public final boolean b;
    /** Cipher suites, or null for the socket's own. */
    public final String[] c_4;
    /** TLS versions, or null for the socket's own. */
    public final String[] d;

    public h_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.d;
        this.c_4 = builder.b;
        this.d = builder.c;
    }

    /** True when this is a TLS spec sharing at least one enabled version and cipher suite with the socket. */
    public boolean a(SSLSocket socket) {
        return a && (d == null || Util.nonEmptyIntersection(Util.NATURAL_ORDER, d, socket.getEnabledProtocols()))
                && (c_4 == null || Util.nonEmptyIntersection(f_2.b, c_4, socket.getEnabledCipherSuites()));
    }

    public static final class a_2 {
        public boolean a;
        public String[] b;
        public String[] c;
        public boolean d;

        public a_2 a(String... cipherSuites) {
            b = cipherSuites.clone();
            return this;
        }

        public a_2 c(String... tlsVersions) {
            c = tlsVersions.clone();
            return this;
        }
    }
}
