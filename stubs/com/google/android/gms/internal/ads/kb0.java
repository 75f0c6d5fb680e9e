// Stand-in for the ads SDK's obfuscated owner of the flag holder z.
package com.google.android.gms.internal.ads;

public final class kb0 {
    public hn z;
}
