// Stand-in for the ads SDK's owner of the flag holder z (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

public final class FlagHolderOwner {
    public FlagHolder z;
}
