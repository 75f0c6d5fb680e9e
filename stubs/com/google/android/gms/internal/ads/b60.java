// Stand-in for the ads SDK's obfuscated ad view host holding its video component in v.
package com.google.android.gms.internal.ads;

public final class b60 {
    public c50 v;
}
