// Stand-in for the ads SDK's dynamite error event listener stub (obfuscated in the SDK); it accepts no calls.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class DynamiteErrorEventListenerStub extends BaseStub {
    public DynamiteErrorEventListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
