package app.net.connect;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import xc.h_2;

/**
 * Picks the first spec the socket supports, resuming after the last pick so each retry falls back
 * to a later spec.
 */
public final class ConnectionSpecSelector {
	public final List<h_2> connectionSpecs;
	public int nextModeIndex = 0;
	public boolean isFallback;
	public boolean hasNextCandidate;

	public ConnectionSpecSelector(List<h_2> connectionSpecs) {
		this.connectionSpecs = connectionSpecs;
	}

	public final h_2 selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
		h_2 selectedSpec = null;
		for (int i = this.nextModeIndex, size = this.connectionSpecs.size(); i < size; ++i) {
			final h_2 connectionSpec = this.connectionSpecs.get(i);
			if (connectionSpec.a(socket)) {
				selectedSpec = connectionSpec;
				// The next call starts after this spec. For example, picking index 1 of 3 makes
				// the next attempt try index 2 first.
				this.nextModeIndex = i + 1;
				break;
			}
		}
		if (selectedSpec == null) {
			throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
		}
		// Records whether any later spec would also match, so the caller knows whether a fallback
		// retry is possible.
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
		String[] cipherSuites = selectedSpec.c_4 != null ? Util.intersect(xc.f_2.b, socket.getEnabledCipherSuites(), selectedSpec.c_4) : socket.getEnabledCipherSuites();
		String[] tlsVersions = selectedSpec.d != null ? Util.intersect(Util.NATURAL_ORDER, socket.getEnabledProtocols(), selectedSpec.d) : socket.getEnabledProtocols();
		String[] old_cipherSuites = socket.getSupportedCipherSuites();
		Comparator<String> comparator = xc.f_2.b;
		byte[] bytes = Util.EMPTY_BYTE_ARRAY;
		int length = old_cipherSuites.length;
		int fallbackIndex = 0;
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
		// On a fallback attempt, TLS_FALLBACK_SCSV is appended last when the socket supports it,
		// so the server can refuse a downgrade.
		if (isFallback && fallbackIndex != -1) {
			String[] withFallback = new String[cipherSuites.length + 1];
			System.arraycopy(cipherSuites, 0, withFallback, 0, cipherSuites.length);
			withFallback[withFallback.length - 1] = old_cipherSuites[fallbackIndex];
			cipherSuites = withFallback;
		}
		h_2.a_2 builder = new h_2.a_2();
		builder.a = selectedSpec.a;
		builder.b = selectedSpec.c_4;
		builder.c = selectedSpec.d;
		builder.d = selectedSpec.b;
		builder.a(cipherSuites);
		builder.c(tlsVersions);
		h_2 effectiveConnectionSpec = new h_2(builder);
		String[] protocols = effectiveConnectionSpec.d;
		// A null list leaves the socket's current setting unchanged.
		if (protocols != null) {
			socket.setEnabledProtocols(protocols);
		}
		String[] suites = effectiveConnectionSpec.c_4;
		if (suites != null) {
			socket.setEnabledCipherSuites(suites);
		}
		return selectedSpec;
	}

}
