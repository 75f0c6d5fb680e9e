/*
 * Receives binder transactions and turns them into AdEventSink callbacks: code 1 calls onEvent
 * with no arguments and code 2 calls onEventWithInfo with a parcel read from the request.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;

public abstract class AdEventStub extends BaseStub implements AdEventListener {
    @Override // com.google.android.gms.internal.ads.BaseStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        if (i != 1) {
            if (i != 2) {
                // Any other code returns false without touching the reply.
                return false;
            }
            AdInfoParcel adInfoParcel = (AdInfoParcel) Codecs.createParcelable(parcel, AdInfoParcel.CREATOR);
            // The request must hold nothing after the AdInfoParcel, and this check runs before the
            // callback is made.
            Codecs.enforceNoDataAvail(parcel);
            ((AdEventSink) this).onEventWithInfo(adInfoParcel);
        } else {
            ((AdEventSink) this).onEvent();
        }
        reply.writeNoException();
        return true;
    }

    public AdEventStub(String str) {
        super(str);
    }
}
