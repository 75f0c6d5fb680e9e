// Stand-in for the ads SDK's core singleton holding its ad utility.
package ads.client;

import com.google.android.gms.internal.ads.AdUtil;

public final class MobileAdsCore {
    public static final MobileAdsCore instance = new MobileAdsCore();

    public final AdUtil adUtil = new AdUtil();
}
