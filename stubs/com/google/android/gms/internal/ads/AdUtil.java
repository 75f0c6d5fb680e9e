// Stand-in for the ads SDK's ad utility (obfuscated in the SDK): this device's test id and the ad classes whose loadAd starts a request.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AdUtil {
    public static final String AD_VIEW_CLASS = "com.google.android.gms.ads.AdView";
    public static final String AD_LOADER_CLASS = "com.google.android.gms.ads.AdLoader";
    public static final String INTERSTITIAL_AD_CLASS = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String REWARDED_AD_CLASS = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String REWARDED_INTERSTITIAL_AD_CLASS = "com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd";
    public static final String AD_MANAGER_AD_VIEW_CLASS = "com.google.android.gms.ads.admanager.AdManagerAdView";

    // MD5 of the Android id in upper-case hex.
    public static String testDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
