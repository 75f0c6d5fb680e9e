package app.net.connect;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp.OkHttpClient;
import okhttp.http.HttpCodec;
import okhttp.http.RealInterceptorChain;

/**
 * A socket connected to the allocation's address, from which each exchange gets its codec.
 */
public final class RealConnection {
	public final Socket socket = new Socket();

	RealConnection(InetSocketAddress address, int connectTimeout, int readTimeout) throws IOException {
		socket.connect(address, connectTimeout);
		socket.setSoTimeout(readTimeout);
	}

	/** Extensive checks also refuse a socket that either side has half shut. */
	boolean isHealthy(boolean doExtensiveChecks) {
		return !socket.isClosed() && (!doExtensiveChecks || !socket.isInputShutdown() && !socket.isOutputShutdown());
	}

	/** New codec: reads on it time out after the chain's read timeout. */
	public HttpCodec newCodec(OkHttpClient client, RealInterceptorChain chain, StreamAllocation streamAllocation) throws IOException {
		socket.setSoTimeout(chain.readTimeout);
		return new HttpCodec(socket);
	}
}
