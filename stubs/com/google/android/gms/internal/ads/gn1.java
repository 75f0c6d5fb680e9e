// Stand-in for the ads SDK's obfuscated clearcut logger wrapper handed to a LoggerCallback.
package com.google.android.gms.internal.ads;

public final class gn1 {
    public final kn1 a;

    public gn1(kn1 logger) {
        a = logger;
    }
}
