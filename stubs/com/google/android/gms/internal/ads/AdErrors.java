// Stand-in for the ads SDK's ad error factory (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

import ads.client.AdInfoParcel;

public final class AdErrors {
    public static AdInfoParcel create(int code, String message, String domain) {
        return new AdInfoParcel(code, message, domain);
    }
}
