// Stand-in for the ads SDK's obfuscated ad error factory.
package com.google.android.gms.internal.ads;

import ads.client.AdInfoParcel;

public final class ug1 {
    public static AdInfoParcel d(int code, String message, String domain) {
        return new AdInfoParcel(code, message, domain);
    }
}
