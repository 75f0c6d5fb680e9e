package sessiondata;

/** The app, OS and device data of a session, passed through to the native bridge; nothing here reads it. */
public final class SessionData {
}
