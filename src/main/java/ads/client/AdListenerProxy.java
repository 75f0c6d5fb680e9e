/*
 * Forwards ad lifecycle callbacks to a remote listener over Binder. Every method writes the
 * IAdListener interface token, adds its argument if it has one, and transacts with a fixed code.
 * The codes and the argument order match the switch in AdListenerStub, so changing one side means
 * changing the other.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;

public final class AdListenerProxy extends BaseProxy implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // onAdFailedToLoad sends code 2 with the error code as the only int after the token; the
        // stub's case 2 reads exactly that one int.
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(errorCode);
        transactAndReadExceptionReturnVoid(data, 2);
    }

    @Override
    public final void onAdClosed() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 6);
    }

    @Override
    public final void onAdOpened() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 4);
    }

    @Override
    public final void onAdLeftApplication() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 3);
    }

    @Override
    public final void onAdLoaded() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 1);
    }

    @Override
    public final void onAdClicked() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 7);
    }

    @Override
    public final void onAdImpression() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 5);
    }

    @Override
    public final void onVideoEnd() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 9);
    }

    @Override
    public final void onAdEvent(AdInfoParcel adInfoParcel) {
        // The parcel goes through Codecs.writeParcelable, the counterpart of the
        // Codecs.createParcelable call in the stub's case 8.
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(data, adInfoParcel);
        transactAndReadExceptionReturnVoid(data, 8);
    }
}
