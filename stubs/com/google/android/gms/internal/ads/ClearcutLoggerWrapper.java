// Stand-in for the ads SDK's clearcut logger wrapper (obfuscated in the SDK) handed to a LoggerCallback.
package com.google.android.gms.internal.ads;

public final class ClearcutLoggerWrapper {
    public final DisabledClearcutLogger logger;

    public ClearcutLoggerWrapper(DisabledClearcutLogger logger) {
        this.logger = logger;
    }
}
