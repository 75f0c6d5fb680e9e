/*
 * Turns the IBinder of a remote creator into a MobileAdsSettingManagerProxy. A null binder gives
 * null. A binder whose local interface for the creator descriptor is already a
 * MobileAdsSettingManagerProxy is returned as is, and any other binder is wrapped in a new proxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class MobileAdsSettingManagerCreator extends RemoteCreator {
    public MobileAdsSettingManagerCreator(String str) {
        super(str);
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        MobileAdsSettingManagerProxy mobileAdsSettingManagerProxy;
        if (iBinder == null) {
            mobileAdsSettingManagerProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            if (queryLocalInterface instanceof MobileAdsSettingManagerProxy) {
                mobileAdsSettingManagerProxy = (MobileAdsSettingManagerProxy) queryLocalInterface;
            } else {
                mobileAdsSettingManagerProxy = new MobileAdsSettingManagerProxy(iBinder);
            }
        }
        return mobileAdsSettingManagerProxy;
    }
}
