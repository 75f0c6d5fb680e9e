// Stand-in for the ads SDK's obfuscated dynamite module loader: b(name) instantiates the named binder class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;

public final class b40 {
    private final Context context;

    private b40(Context context) {
        this.context = context;
    }

    public static b40 a(Context context) {
        return new b40(context);
    }

    public final IBinder b(String className) throws ReflectiveOperationException {
        return (IBinder) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
    }
}
