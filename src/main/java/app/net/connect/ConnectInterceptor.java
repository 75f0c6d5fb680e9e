package app.net.connect;

import java.io.IOException;
import java.util.Objects;

import xc.r_2;
import xc.s_2;
import xc.v_2;
import xc.w_2;

import okhttp3.internal.connection.RouteException;

public final class ConnectInterceptor implements r_2 {
	public final s_2 client;

	public ConnectInterceptor(s_2 client) {
		this.client = client;
	}

	@Override
	public w_2 a(bd.f_2 chain) {
		v_2 request = chain.f;
		StreamAllocation streamAllocation = chain.b;
		// Requests other than GET ask for extensive connection checks.
		boolean doExtensiveChecks = !request.b.equals("GET");
		s_2 client = this.client;
		Objects.requireNonNull(streamAllocation);
		bd.c_2 exchangeCodec;
		try {
			exchangeCodec = streamAllocation.findHealthyConnection(chain.i, chain.j, chain.k, client.J, doExtensiveChecks).newCodec(client, chain, streamAllocation);
			// The codec is stored under the connection's lock so other threads holding that lock
			// see it.
			synchronized (streamAllocation.lock) {
				streamAllocation.n = exchangeCodec;
			}
		} catch (IOException e) {
			// IO failures while connecting are rethrown as an unchecked RouteException.
			throw new RouteException(e);
		}
		return chain.a(request, streamAllocation, exchangeCodec, streamAllocation.connection());
	}
}
