/*
 * Binder proxy for AdLoaderListener under the descriptor passed to its constructor. Each method
 * writes the interface token and transacts with its own code: 1 succeeded (with an AdInfoParcel),
 * 2 failed, 3 started, 4 finished, 5 cancelled.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;

public final class AdLoaderListenerProxy extends BaseProxy implements AdLoaderListener {

    @Override
    public final void onLoadSucceeded(AdInfoParcel adInfoParcel) {
        Parcel data = obtainAndWriteInterfaceToken();
        // The AdInfoParcel follows the token directly; AdLoaderListenerStub's code 1 reads it back
        // with Codecs.createParcelable.
        Codecs.writeParcelable(data, adInfoParcel);
        transactAndReadExceptionReturnVoid(data, 1);
    }

    @Override
    public final void onLoadCancelled() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 5);
    }

    @Override
    public final void onLoadFinished() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 4);
    }

    @Override
    public final void onLoadStarted() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 3);
    }

    @Override
    public final void onLoadFailed() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 2);
    }

    public AdLoaderListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
