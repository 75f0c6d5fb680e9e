/*
 * Holds the arguments of a native open-session call until the native bridge becomes available,
 * then replays them on the instance the provider supplies.
 */
package crash;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import sessiondata.SessionData;

public final class DeferredOpenSession implements Deferred.DeferredHandler {
    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;
    public final SessionData sessionData;

    public DeferredOpenSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionData = sessionData;
    }

    @Override
    public void handle(Provider provider) {
        ((NativeCrashBridge) provider.get()).openSession(sessionId, generator, startedAtSeconds, sessionData);
    }
}
