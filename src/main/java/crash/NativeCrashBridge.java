package crash;

import sessiondata.SessionData;

/**
 * The Crashlytics Native SDK connector into Crashlytics
 */
public interface NativeCrashBridge {
    /** @return true if native crash capture is available */
    boolean isAvailable();

    /** @return the current session */
    NativeSessionFiles getSession(String sessionId);

    /** @return true if there is a session with the given id. */
    boolean hasSession(String sessionId);

    /** Open a session for the logger. */
    void openSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData);
}
