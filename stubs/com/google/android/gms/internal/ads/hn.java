// Stand-in for the ads SDK's obfuscated flag holder; a is the context the flag module is loaded from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class hn {
    public final Context a;

    public hn(Context context) {
        a = context;
    }
}
