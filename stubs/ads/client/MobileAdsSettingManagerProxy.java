// Stand-in for the ads SDK's IMobileAdsSettingManager binder proxy.
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.mf;

public final class MobileAdsSettingManagerProxy extends mf {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }
}
