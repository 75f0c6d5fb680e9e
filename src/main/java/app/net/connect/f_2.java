package app.net.connect;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The connection and current codec of one call to one address.
 */
public final class f_2 {
	/** Lock of the connection and codec. */
	public final Object d = new Object();
	public bd.c_2 n;
	private final InetSocketAddress address;
	private RealConnection connection;

	public f_2(InetSocketAddress address) {
		this.address = address;
	}

	/**
	 * Returns the current connection while it is healthy, else connects a new one. With one address
	 * there is no other route to retry, and a socket has no write timeout.
	 */
	public RealConnection d(int connectTimeout, int readTimeout, int writeTimeout, boolean retryOnConnectionFailure,
			boolean doExtensiveHealthChecks) throws IOException {
		synchronized (d) {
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

	public RealConnection a() {
		synchronized (d) {
			return connection;
		}
	}
}
