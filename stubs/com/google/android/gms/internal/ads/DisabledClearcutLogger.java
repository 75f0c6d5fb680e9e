// Stand-in for the ads SDK's disabled clearcut logger (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

public final class DisabledClearcutLogger {
}
