// Stand-in for the ads SDK's obfuscated dynamite error event listener stub; it accepts no calls.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class py extends BaseStub {
    public py(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
