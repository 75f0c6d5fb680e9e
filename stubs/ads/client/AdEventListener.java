// Stand-in for the ads SDK's ad event listener binder interface.
package ads.client;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onRequestStarted();

    void onAdResult(AdInfoParcel adInfoParcel);
}
