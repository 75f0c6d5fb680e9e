// Stand-in for OkHttp 3's okhttp3.internal.http.HttpCodec: the exchange's codec over a connected socket.
package okhttp.http;

import java.net.Socket;

public final class HttpCodec {
    public final Socket socket;

    public HttpCodec(Socket socket) {
        this.socket = socket;
    }
}
