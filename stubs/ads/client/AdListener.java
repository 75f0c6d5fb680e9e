// Stand-in for the ads SDK's IAdListener binder interface.
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdListener extends IInterface {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLeftApplication();

    void onAdOpened();

    void onAdImpression();

    void onAdClosed();

    void onAdClicked();

    void onAdEvent(AdInfoParcel adInfoParcel);

    void onVideoEnd();
}
