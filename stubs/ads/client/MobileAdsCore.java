// Stand-in for the ads SDK's core singleton holding its ad utility.
package ads.client;

import com.google.android.gms.internal.ads.u30;

public final class MobileAdsCore {
    public static final MobileAdsCore instance = new MobileAdsCore();

    public final u30 adUtil = new u30();
}
