// Stand-in for the ads SDK's obfuscated IFlagRetrieverSupplierProxy binder proxy.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class in extends BaseProxy {
    public in(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
