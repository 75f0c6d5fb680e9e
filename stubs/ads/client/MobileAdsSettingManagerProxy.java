// Stand-in for the ads SDK's IMobileAdsSettingManager binder proxy.
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public final class MobileAdsSettingManagerProxy extends BaseProxy {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }
}
