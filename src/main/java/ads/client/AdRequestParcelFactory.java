/*
 * Builds the AdRequestParcel for a load from the caller's AdRequestConfig combined with
 * process-wide settings. It decides whether the request is a test request by looking up this
 * device's test id, and it works out which outside class called loadAd by walking the current
 * stack. The remaining fields come from the config, with several set to fixed values such as
 * version 8, manualImpressions false and adRequestType -1.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.AdUtil;

import mapping.StateCodes;
import requests.RequestSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdRequestParcelFactory {
    public static final AdRequestParcelFactory INSTANCE = new AdRequestParcelFactory();

    public static AdRequestParcel buildAdRequest(Context context, AdRequestConfig adRequestConfig) {
        List list;
        boolean testRequest;
        String requestAgent;
        Date date = adRequestConfig.date;
        // A missing date is sent as -1 rather than 0.
        long time = date != null ? date.getTime() : -1;
        int tagForChildProtection = adRequestConfig.tagForChildProtection;
        Set set = adRequestConfig.keywords;
        // An empty keyword set becomes null instead of an empty list; a non-empty one is copied
        // and wrapped as unmodifiable.
        if (!set.isEmpty()) {
            list = Collections.unmodifiableList(new ArrayList(set));
        } else {
            list = null;
        }
        RequestSettings requestSettings = MobileAdsSettingsHolder.getInstance().requestSettings;
        AdUtil adUtil = MobileAdsCore.instance.adUtil;
        String deviceId = AdUtil.testDeviceId(context);
        // The device counts as a test device if its id appears in either the request's own
        // testDevices or the global settings' testDeviceIds; the request list is checked first.
        if (adRequestConfig.testDevices.contains(deviceId)) {
            testRequest = true;
        } else {
            if (new ArrayList(requestSettings.testDeviceIds).contains(deviceId)) {
                testRequest = true;
            } else {
                testRequest = false;
            }
        }
        String name = AdMobAdapter.class.getName();
        // Only the Bundle stored under AdMobAdapter's class name becomes extras, while the whole
        // networkExtras Bundle goes in as pluginExtras; a null result here is replaced by an empty
        // Bundle in the constructor.
        Bundle bundle = adRequestConfig.networkExtras.getBundle(name);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            // Stack frames run from innermost to outermost, so the frame after a loadAd frame on
            // one of the listed classes is its caller, and that caller's class name becomes
            // requestAgent; the last frame is never tested because it has no successor.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            // Finds the class that called loadAd on one of the known ad classes
            while (true) {
                int next = index + 1;
                if (next >= stackTrace.length) {
                    requestAgent = null;
                    break;
                }
                StackTraceElement element = stackTrace[index];
                String className = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (AdUtil.AD_VIEW_CLASS.equalsIgnoreCase(className) || AdUtil.AD_LOADER_CLASS.equalsIgnoreCase(className) || AdUtil.INTERSTITIAL_AD_CLASS.equalsIgnoreCase(className) || AdUtil.REWARDED_AD_CLASS.equalsIgnoreCase(className) || AdUtil.REWARDED_INTERSTITIAL_AD_CLASS.equalsIgnoreCase(className) || AdUtil.AD_MANAGER_AD_VIEW_CLASS.equalsIgnoreCase(className))) {
                    requestAgent = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            if (packageName != null) {
                // Keeps at most the first three parts of the package name
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    for (int i3 = 2; i3 > 0 && stringTokenizer.hasMoreElements(); i3--) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // Only callers outside the app's own package are reported
                if (requestAgent == null || requestAgent.contains(packageName)) {
                    requestAgent = null;
                }
            } else {
                requestAgent = null;
            }
        } else {
            requestAgent = null;
        }
        boolean designatedForChildren = adRequestConfig.designatedForChildren;
        RequestSettings requestSettings2 = MobileAdsSettingsHolder.getInstance().requestSettings;
        // Clamps requestFlags to at least -1: -5 becomes -1, while 0 or 3 pass through unchanged.
        int max = Math.max(adRequestConfig.requestFlags, -1);
        List asList = Arrays.asList(new String[]{null, ""});
        String mediationTag = (String) Collections.max(asList, ContentRatingComparator.INSTANCE);
        ArrayList identifiers = new ArrayList(adRequestConfig.identifiers);
        // targetingFlags comes from the global settings' state, converted by StateCodes.toCode.
        return new AdRequestParcel(8, time, bundle, tagForChildProtection, list, testRequest, max, false, null, null, null, null, adRequestConfig.networkExtras, adRequestConfig.customTargeting, Collections.unmodifiableList(new ArrayList(adRequestConfig.neighboringContentUrls)), null, requestAgent, designatedForChildren, null, -1, mediationTag, identifiers, adRequestConfig.sdkVersion, null, StateCodes.toCode(requestSettings2.state));
    }
}
