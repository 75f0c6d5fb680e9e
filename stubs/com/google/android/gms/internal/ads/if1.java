// Stand-in for the ads SDK's obfuscated ad event source; d receives the ad error events.
package com.google.android.gms.internal.ads;

import ads.client.AdInfoParcel;

public final class if1 {
    public final Listener d;

    public if1(Listener listener) {
        d = listener;
    }

    public interface Listener {
        void E(AdInfoParcel info);
    }
}
