/*
 * Stands in for the native crash bridge while it may not be loaded yet; the constructor registers
 * a NativeComponentReadyHandler for this controller on the deferred provider. Queries read
 * delegate on each call and return NO_OP_SESSION or false while it is null. openSession is never
 * applied directly: it is queued on the deferred provider and replayed on the real bridge once
 * available.
 */
package crash;

import android.util.Log;

import components.LazyDeferred;

import handlers.NativeComponentReadyHandler;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

import sessiondata.SessionData;

public final class NativeSessionController implements NativeCrashBridge {

    public static final NoOpSession NO_OP_SESSION = new NoOpSession();

    /**
     * Each query reads this once into a local, so the null check and the call that follows use the
     * same value.
     */
    public final AtomicReference<NativeCrashBridge> delegate = new AtomicReference<>(null);
    public final Deferred<NativeCrashBridge> deferredProvider;

    public NativeSessionController(Deferred<NativeCrashBridge> deferredProvider) {
        this.deferredProvider = deferredProvider;
        NativeComponentReadyHandler listener = new NativeComponentReadyHandler(this);
        // The constructor requires a LazyDeferred; any other Deferred implementation fails this
        // cast with ClassCastException.
        LazyDeferred deferred = ((LazyDeferred) deferredProvider);
        deferred.whenAvailable(listener);
    }

    @Override
    public NativeSessionFiles getSession(String sessionId) {
        final NativeCrashBridge transport = this.delegate.get();
        return transport == null
                ? NO_OP_SESSION
                : transport.getSession(sessionId);
    }

    @Override
    public boolean isAvailable() {
        final NativeCrashBridge transport = delegate.get();
        return transport != null && transport.isAvailable();
    }

    @Override
    public void openSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData) {
        final String message = "Deferring native open session: " + sessionId;
        // Priority 2 is Log.VERBOSE; the message string is always built but only written when
        // verbose logging is on for this tag.
        final boolean canLog = Log.isLoggable("FirebaseCrashlytics", 2);
        if (canLog) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // The arguments are captured and queued rather than forwarded, so an open-session call
        // made before the bridge loads is still delivered later.
        Deferred.DeferredHandler session = new DeferredOpenSession(sessionId, generator, startedAtSeconds, sessionData);
        ((LazyDeferred) deferredProvider).whenAvailable(session);
    }

    @Override
    public boolean hasSession(String sessionId) {
        final NativeCrashBridge transport = delegate.get();
        return transport != null && transport.hasSession(sessionId);
    }

    public static final class NoOpSession implements NativeSessionFiles {
    }
}
