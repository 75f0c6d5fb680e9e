// Stand-in for FirebaseApp (firebase-common): the default app, whose component runtime serves the crash reporter.
package com.google.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import components.TracingComponentRegistrar;

import crash.CrashlyticsCore;

import crashlytics.FirebaseCrashlytics;

import java.util.Collections;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final ComponentRuntime componentRuntime;

    private FirebaseApp() {
        ComponentRegistrar crashlytics = () -> Collections.singletonList(Component.builder(FirebaseCrashlytics.class)
                .name("fire-cls").factory(container -> new FirebaseCrashlytics(new CrashlyticsCore())).build());
        componentRuntime = ComponentRuntime.builder(Runnable::run).setProcessor(new TracingComponentRegistrar())
                .addComponentRegistrar(crashlytics).build();
    }

    /**
     * Makes the default app on first call, unlike Firebase, which throws IllegalStateException
     * until initializeApp has run.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    /** Nothing deletes this app, so it is always usable. */
    public void checkNotDeleted() {
    }
}
