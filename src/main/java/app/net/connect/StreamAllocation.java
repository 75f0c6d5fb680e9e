package app.net.connect;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp.http.HttpCodec;

/**
 * The connection and current codec of one call to one address.
 */
public final class StreamAllocation {
	/** Lock of the connection and codec. */
	public final Object lock = new Object();
	public HttpCodec n;
	private final InetSocketAddress address;
	private RealConnection connection;

	public StreamAllocation(InetSocketAddress address) {
		this.address = address;
	}

	/**
	 * Returns the current connection while it is healthy, else connects a new one. With one address
	 * there is no other route to retry, and a socket has no write timeout.
	 */
	public RealConnection findHealthyConnection(int connectTimeout, int readTimeout, int writeTimeout, boolean retryOnConnectionFailure,
			boolean doExtensiveHealthChecks) throws IOException {
		synchronized (lock) {
			if (connection != null && !connection.isHealthy(doExtensiveHealthChecks)) {
				connection.socket.close();
				connection = null;
			}
			if (connection == null) {
				connection = new RealConnection(address, connectTimeout, readTimeout);
			}
			return connection;
		}
	}

	public RealConnection connection() {
		synchronized (lock) {
			return connection;
		}
	}
}
