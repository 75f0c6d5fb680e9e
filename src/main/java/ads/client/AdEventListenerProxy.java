package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.of;

/**
 * Code 1 marks the start of a request and code 2 carries the result. The receiver must use the
 * same numbers.
 */
public final class AdEventListenerProxy extends mf implements AdEventListener {
    @Override
    public final void onRequestStarted() {
        n0(d0(), 1);
    }

    @Override
    public final void onAdResult(AdInfoParcel adInfoParcel) {
        Parcel data = d0();
        of.c(data, adInfoParcel);
        n0(data, 2);
    }

    public AdEventListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
