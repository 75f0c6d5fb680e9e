// Stand-in for the ads SDK's adapter info binder interface.
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.AdapterCreator;

public interface MobileAdsAdapterInfo extends IInterface {
    LiteSdkVersion getLiteSdkVersion();

    AdapterCreator getAdapterCreator();
}
