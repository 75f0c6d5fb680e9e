/*
 * Client-side Binder proxy for ad events: each call writes the interface token, plus an
 * AdInfoParcel for onAdResult, and transacts with its own code, 1 or 2, under the descriptor given
 * to the constructor.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;

public final class AdEventListenerProxy extends BaseProxy implements AdEventListener {
    @Override
    public final void onRequestStarted() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 1);
    }

    @Override
    public final void onAdResult(AdInfoParcel adInfoParcel) {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(data, adInfoParcel);
        transactAndReadExceptionReturnVoid(data, 2);
    }

    public AdEventListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
