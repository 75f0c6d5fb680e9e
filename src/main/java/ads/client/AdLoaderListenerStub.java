/*
 * Receiving side of AdLoaderListener: dispatchTransaction maps codes 1 to 3 onto the succeeded,
 * failed and started callbacks, casting itself to AdLoaderListenerImpl to make each call, and
 * answers every code it accepts with an empty no-exception reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;

public abstract class AdLoaderListenerStub extends BaseStub implements AdLoaderListener {

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4 && code != 5) {
                        // Codes outside 1 to 5 return false before any reply is written.
                        return false;
                    }
                } else {
                    ((AdLoaderListenerImpl) this).onLoadStarted();
                }
            } else {
                ((AdLoaderListenerImpl) this).onLoadFailed();
            }
        } else {
            AdInfoParcel adInfoParcel = (AdInfoParcel) Codecs.createParcelable(parcel, AdInfoParcel.CREATOR);
            Codecs.enforceNoDataAvail(parcel);
            ((AdLoaderListenerImpl) this).onLoadSucceeded(adInfoParcel);
        }
        reply.writeNoException();
        return true;
    }

    public AdLoaderListenerStub(String str) {
        super(str);
    }
}
