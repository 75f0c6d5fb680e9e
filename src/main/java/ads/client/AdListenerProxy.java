package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.of;

/**
 * Transaction codes: loaded 1, failed 2, left application 3, opened 4, impression 5, closed 6,
 * clicked 7, event 8, video end 9. These must match AdListenerStub, and so must the descriptor
 * string.
 */
public final class AdListenerProxy extends mf implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel data = d0();
        data.writeInt(errorCode);
        n0(data, 2);
    }

    @Override
    public final void onAdClosed() {
        n0(d0(), 6);
    }

    @Override
    public final void onAdOpened() {
        n0(d0(), 4);
    }

    @Override
    public final void onAdLeftApplication() {
        n0(d0(), 3);
    }

    @Override
    public final void onAdLoaded() {
        n0(d0(), 1);
    }

    @Override
    public final void onAdClicked() {
        n0(d0(), 7);
    }

    @Override
    public final void onAdImpression() {
        n0(d0(), 5);
    }

    @Override
    public final void onVideoEnd() {
        n0(d0(), 9);
    }

    @Override
    public final void onAdEvent(AdInfoParcel adInfoParcel) {
        Parcel data = d0();
        of.c(data, adInfoParcel);
        n0(data, 8);
    }
}
