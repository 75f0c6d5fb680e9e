// Stand-in, in tests, for the mobile-ads SDK's flag module that AdTaskRunnable kind 3 loads by name;
// keeps the listener sent with code 1.
package com.google.android.gms.ads.flags;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;

public class FlagRetrieverSupplierProxy extends BaseStub {
    public static IBinder listener;

    public FlagRetrieverSupplierProxy() {
        super("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        listener = code == 1 ? data.readStrongBinder() : null;
        reply.writeNoException();
        return true;
    }
}
