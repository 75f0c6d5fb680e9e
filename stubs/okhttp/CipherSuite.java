// Stand-in for OkHttp 3's okhttp3.CipherSuite: its name order, package-private there.
package okhttp;

import java.util.Comparator;

public final class CipherSuite {
    /** Orders cipher suite names with no regard to their "TLS_" or "SSL_" prefix, which name the same suite. */
    public static final Comparator<String> ORDER_BY_NAME = (x, y) -> withoutPrefix(x).compareTo(withoutPrefix(y));

    private static String withoutPrefix(String name) {
        return name.startsWith("TLS_") || name.startsWith("SSL_") ? name.substring(4) : name;
    }
}
