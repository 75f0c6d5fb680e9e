// Stand-in for the ads SDK's ad event source (obfuscated in the SDK); d receives the ad error events.
package com.google.android.gms.internal.ads;

import ads.client.AdInfoParcel;

public final class AdErrorEventSource {
    public final Listener d;

    public AdErrorEventSource(Listener listener) {
        d = listener;
    }

    public interface Listener {
        void E(AdInfoParcel info);
    }
}
