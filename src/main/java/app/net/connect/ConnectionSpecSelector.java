/*
 * Picks the connection spec for a TLS socket and applies it. Each call scans connectionSpecs from
 * nextModeIndex, takes the first spec whose a(socket) is true and moves nextModeIndex past it, so
 * repeated calls walk on to later specs. It records whether a later spec would also pass, then
 * narrows the socket's protocols and cipher suites to those the chosen spec allows.
 */
package app.net.connect;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp.CipherSuite;
import okhttp.ConnectionSpec;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;

public final class ConnectionSpecSelector {
	public final List<ConnectionSpec> connectionSpecs;
	/**
	 * Index of the first spec still to try; it is advanced by each successful selection.
	 */
	public int nextModeIndex = 0;
	public boolean isFallback;
	public boolean hasNextCandidate;

	public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
		this.connectionSpecs = connectionSpecs;
	}

	public final ConnectionSpec selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
		ConnectionSpec selectedSpec = null;
		// Example: with specs A, B, C and nextModeIndex 0, if only B passes, B is chosen and
		// nextModeIndex becomes 2.
		for (int i = this.nextModeIndex, size = this.connectionSpecs.size(); i < size; ++i) {
			final ConnectionSpec connectionSpec = this.connectionSpecs.get(i);
			if (connectionSpec.a(socket)) {
				selectedSpec = connectionSpec;
				this.nextModeIndex = i + 1;
				break;
			}
		}
		if (selectedSpec == null) {
			throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
		}
		// Looks ahead from the new nextModeIndex for another spec that a(socket) accepts; in the
		// example only C is checked.
		boolean hasNextCandidate = false;
		int next = this.nextModeIndex;
		int size2 = this.connectionSpecs.size();
		while (true) {
			if (next >= size2) {
				break;
			}
			if (this.connectionSpecs.get(next).a(socket)) {
				hasNextCandidate = true;
				break;
			}
			++next;
		}
		this.hasNextCandidate = hasNextCandidate;
		Internal instance = Internal.instance;
		boolean isFallback = this.isFallback;
		Objects.requireNonNull(instance);
		// A null list on the spec keeps every suite or protocol the socket has enabled; otherwise
		// only the intersection is kept.
		String[] cipherSuites = selectedSpec.c_4 != null ? Util.intersect(CipherSuite.ORDER_BY_NAME, socket.getEnabledCipherSuites(), selectedSpec.c_4) : socket.getEnabledCipherSuites();
		String[] tlsVersions = selectedSpec.d != null ? Util.intersect(Util.NATURAL_ORDER, socket.getEnabledProtocols(), selectedSpec.d) : socket.getEnabledProtocols();
		String[] old_cipherSuites = socket.getSupportedCipherSuites();
		Comparator<String> comparator = CipherSuite.ORDER_BY_NAME;
		byte[] bytes = Util.EMPTY_BYTE_ARRAY;
		int length = old_cipherSuites.length;
		int fallbackIndex = 0;
		// Looks for TLS_FALLBACK_SCSV among the suites the socket supports, leaving fallbackIndex
		// at -1 when it is absent.
		while (true) {
			if (fallbackIndex >= length) {
				fallbackIndex = -1;
				break;
			} else if (comparator.compare(old_cipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") != 0) {
				fallbackIndex++;
			} else {
				break;
			}
		}
		// On a fallback attempt the signalling suite is appended after the negotiated list, but
		// only if the socket supports it.
		if (isFallback && fallbackIndex != -1) {
			String[] withFallback = new String[cipherSuites.length + 1];
			System.arraycopy(cipherSuites, 0, withFallback, 0, cipherSuites.length);
			withFallback[withFallback.length - 1] = old_cipherSuites[fallbackIndex];
			cipherSuites = withFallback;
		}
		ConnectionSpec.Builder builder = new ConnectionSpec.Builder();
		builder.a = selectedSpec.a;
		builder.b = selectedSpec.c_4;
		builder.c = selectedSpec.d;
		builder.d = selectedSpec.b;
		builder.a(cipherSuites);
		builder.c(tlsVersions);
		ConnectionSpec effectiveConnectionSpec = new ConnectionSpec(builder);
		String[] protocols = effectiveConnectionSpec.d;
		if (protocols != null) {
			socket.setEnabledProtocols(protocols);
		}
		String[] suites = effectiveConnectionSpec.c_4;
		if (suites != null) {
			socket.setEnabledCipherSuites(suites);
		}
		// Returns the spec as configured, not the socket-narrowed copy built above.
		return selectedSpec;
	}

}
