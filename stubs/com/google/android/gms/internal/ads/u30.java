// Stand-in for the ads SDK's obfuscated ad utility: this device's test id and the ad classes whose loadAd starts a request.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class u30 {
    public static final String c = "com.google.android.gms.ads.AdView";
    public static final String d = "com.google.android.gms.ads.AdLoader";
    public static final String e = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String f = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String g = "com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd";
    public static final String h = "com.google.android.gms.ads.admanager.AdManagerAdView";

    // MD5 of the Android id in upper-case hex.
    public static String m(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
