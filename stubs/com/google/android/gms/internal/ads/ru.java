// Stand-in for the ads SDK's obfuscated adapter creator stub; v4 turns a binder into an su.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class ru {
    public static su v4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return local instanceof su ? (su) local : () -> binder;
    }
}
