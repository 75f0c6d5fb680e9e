/*
 * Opens or reuses a connection for the current request and passes it down the interceptor chain.
 * The chain's stream allocation finds a healthy connection, a codec is built on that connection
 * and recorded on the allocation under its lock, and then the request proceeds with the
 * allocation, codec and connection.
 */
package app.net.connect;

import java.io.IOException;
import java.util.Objects;

import okhttp.Interceptor;
import okhttp.OkHttpClient;
import okhttp.Request;
import okhttp.Response;
import okhttp.http.HttpCodec;
import okhttp.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {
	public final OkHttpClient client;

	public ConnectInterceptor(OkHttpClient client) {
		this.client = client;
	}

	@Override
	public Response intercept(RealInterceptorChain chain) {
		Request request = chain.request;
		StreamAllocation streamAllocation = chain.streamAllocation;
		// Any method other than GET asks findHealthyConnection for the more thorough checks.
		boolean doExtensiveChecks = !request.method.equals("GET");
		OkHttpClient client = this.client;
		Objects.requireNonNull(streamAllocation);
		HttpCodec exchangeCodec;
		try {
			exchangeCodec = streamAllocation.findHealthyConnection(chain.connectTimeout, chain.readTimeout, chain.writeTimeout, client.retryOnConnectionFailure, doExtensiveChecks).newCodec(client, chain, streamAllocation);
			synchronized (streamAllocation.lock) {
				streamAllocation.n = exchangeCodec;
			}
		} catch (IOException e) {
			// IO failures while connecting are rethrown as an unchecked RouteException.
			throw new okhttp3.internal.connection.RouteException(e);
		}
		return chain.proceed(request, streamAllocation, exchangeCodec, streamAllocation.connection());
	}
}
