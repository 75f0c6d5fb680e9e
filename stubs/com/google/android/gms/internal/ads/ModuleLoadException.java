// Stand-in for the ads SDK's "remote module could not be loaded" exception (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

public final class ModuleLoadException extends Exception {
    public ModuleLoadException(Throwable cause) {
        super(cause);
    }
}
