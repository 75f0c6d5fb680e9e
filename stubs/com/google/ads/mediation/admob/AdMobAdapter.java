// Stand-in for the ads SDK's AdMobAdapter; only its class name keys the AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
