// Stand-in for the ads SDK's video component interface (obfuscated in the SDK).
package com.google.android.gms.internal.ads;

public interface VideoComponent {
}
