package app.net.connect;

import java.io.IOException;

/**
 * A failure to connect a route, carried unchecked out of the interceptor chain.
 */
public final class d_2 extends RuntimeException {
	public d_2(IOException cause) {
		super(cause);
	}
}
