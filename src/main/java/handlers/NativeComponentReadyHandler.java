package handlers;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import crash.CrashlyticsLogger;
import crash.NativeCrashBridge;
import crash.NativeSessionController;

/** Hands the native bridge, once it is provided, to the controller that stood in for it. */
public final class NativeComponentReadyHandler implements Deferred.DeferredHandler {
    public final NativeSessionController controller;

    public NativeComponentReadyHandler(NativeSessionController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsLogger.DEFAULT_LOGGER.debug("Native crash component is available.");
        controller.delegate.set((NativeCrashBridge) provider.get());
    }
}
