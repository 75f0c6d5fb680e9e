package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.of;

/**
 * Transaction codes: succeeded 1, failed 2, started 3, finished 4, cancelled 5.
 * AdLoaderListenerStub dispatches on these same numbers.
 */
public final class AdLoaderListenerProxy extends mf implements AdLoaderListener {

    @Override
    public final void onLoadSucceeded(AdInfoParcel adInfoParcel) {
        Parcel data = d0();
        of.c(data, adInfoParcel);
        n0(data, 1);
    }

    @Override
    public final void onLoadCancelled() {
        n0(d0(), 5);
    }

    @Override
    public final void onLoadFinished() {
        n0(d0(), 4);
    }

    @Override
    public final void onLoadStarted() {
        n0(d0(), 3);
    }

    @Override
    public final void onLoadFailed() {
        n0(d0(), 2);
    }

    public AdLoaderListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
