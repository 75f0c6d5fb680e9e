// Stand-in for com.google.firebase.FirebaseApp: the default app, whose component runtime serves the crash reporter.
package o8;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import components.TracingComponentRegistrar;

import crash.CrashlyticsCore;

import crashlytics.FirebaseCrashlytics;

import java.util.Collections;

public final class e_2 {
    private static e_2 defaultApp;

    public final ComponentRuntime d;

    private e_2() {
        ComponentRegistrar crashlytics = () -> Collections.singletonList(Component.builder(FirebaseCrashlytics.class)
                .name("fire-cls").factory(container -> new FirebaseCrashlytics(new CrashlyticsCore())).build());
        d = ComponentRuntime.builder(Runnable::run).setProcessor(new TracingComponentRegistrar())
                .addComponentRegistrar(crashlytics).build();
    }

    public static synchronized e_2 b() {
        if (defaultApp == null) {
            defaultApp = new e_2();
        }
        return defaultApp;
    }

    /** Nothing deletes this app, so it is always usable. */
    public void a() {
    }
}
