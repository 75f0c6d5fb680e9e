// Stand-in for the ads SDK's obfuscated "remote module could not be loaded" exception.
package com.google.android.gms.internal.ads;

public final class a40 extends Exception {
    public a40(Throwable cause) {
        super(cause);
    }
}
