// Stand-in for the ads SDK's dynamite module loader (obfuscated in the SDK): instantiate(name) creates the named binder class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;

public final class ModuleLoader {
    private final Context context;

    private ModuleLoader(Context context) {
        this.context = context;
    }

    public static ModuleLoader forContext(Context context) {
        return new ModuleLoader(context);
    }

    public final IBinder instantiate(String className) throws ReflectiveOperationException {
        return (IBinder) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
    }
}
