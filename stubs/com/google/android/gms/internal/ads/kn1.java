// Stand-in for the ads SDK's obfuscated disabled clearcut logger.
package com.google.android.gms.internal.ads;

public final class kn1 {
}
