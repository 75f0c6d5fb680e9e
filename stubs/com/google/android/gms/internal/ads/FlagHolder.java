// Stand-in for the ads SDK's flag holder (obfuscated in the SDK) with the context the flag module is loaded from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagHolder {
    public final Context context;

    public FlagHolder(Context context) {
        this.context = context;
    }
}
