// Stand-in for the ads SDK's obfuscated video component interface.
package com.google.android.gms.internal.ads;

public interface c50 {
}
