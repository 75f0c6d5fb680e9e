/*
 * Binder proxy for a remote IResponseInfo. Every getter sends only the interface token under its
 * own code (1 response id, 2 adapter class name, 3 adapter responses, 4 adapter response, 5
 * extras, 6 mediation flavor). It reads one value from the reply and recycles the reply before
 * returning, so callers never handle parcels themselves.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BaseProxy implements ResponseInfo {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 5);
        // Reads the Bundle with Codecs.createParcelable and Bundle.CREATOR; the same helper
        // decodes the single AdapterResponseParcel for code 4.
        Bundle bundle = (Bundle) Codecs.createParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final AdapterResponseParcel getAdapterResponse() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 4);
        AdapterResponseParcel adapterResponseParcel = (AdapterResponseParcel) Codecs.createParcelable(reply, AdapterResponseParcel.CREATOR);
        reply.recycle();
        return adapterResponseParcel;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 2);
        // Strings are read with Parcel.readString, which can return null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getMediationFlavor() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 6);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getResponseId() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 3);
        // createTypedArrayList builds a new ArrayList of AdapterResponseParcel from the reply, or
        // returns null if the remote side wrote a null list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(AdapterResponseParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
