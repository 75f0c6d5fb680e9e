// Stand-in for OkHttp 3's okhttp3.internal.http.HttpCodec: the exchange's codec over a connected socket.
package bd;

import java.net.Socket;

public final class c_2 {
    public final Socket socket;

    public c_2(Socket socket) {
        this.socket = socket;
    }
}
