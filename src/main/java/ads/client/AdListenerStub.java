/*
 * Receiving side of IAdListener: dispatchTransaction turns an incoming code into a call on the
 * abstract listener methods, reading any argument from the parcel first. Codes 1 to 9 are handled
 * and answered with an empty no-exception reply; other codes return false.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;

public abstract class AdListenerStub extends BaseStub implements AdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                // For both codes that carry an argument, the order is the same: read the argument,
                // then call enforceNoDataAvail on the parcel, and only then invoke the callback.
                int readInt = parcel.readInt();
                Codecs.enforceNoDataAvail(parcel);
                onAdFailedToLoad(readInt);
                break;
            case 3:
                onAdLeftApplication();
                break;
            case 4:
                onAdOpened();
                break;
            case 5:
                onAdImpression();
                break;
            case 6:
                onAdClosed();
                break;
            case 7:
                onAdClicked();
                break;
            case 8:
                AdInfoParcel adInfoParcel = (AdInfoParcel) Codecs.createParcelable(parcel, AdInfoParcel.CREATOR);
                Codecs.enforceNoDataAvail(parcel);
                onAdEvent(adInfoParcel);
                break;
            case 9:
                onVideoEnd();
                break;
            // Unknown codes return false before writeNoException, so no reply is written for them.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
