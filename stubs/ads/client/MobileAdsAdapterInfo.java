// Stand-in for the ads SDK's adapter info binder interface.
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.su;

public interface MobileAdsAdapterInfo extends IInterface {
    LiteSdkVersion getLiteSdkVersion();

    su getAdapterCreator();
}
