// Stand-in for the ads SDK's ad view host (obfuscated in the SDK) holding its video component in v.
package com.google.android.gms.internal.ads;

public final class VideoHost {
    public VideoComponent v;
}
