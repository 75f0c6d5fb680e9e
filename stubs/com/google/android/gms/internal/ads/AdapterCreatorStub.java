// Stand-in for the ads SDK's adapter creator stub (obfuscated in the SDK); asInterface turns a binder into an AdapterCreator.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class AdapterCreatorStub {
    public static AdapterCreator asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return local instanceof AdapterCreator ? (AdapterCreator) local : () -> binder;
    }
}
