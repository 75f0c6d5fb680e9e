/*
 * Serves the read calls of the response-info binder interface by writing values of the
 * implementing object into the reply, and turns an IBinder back into a ResponseInfo for callers.
 * Codes 1, 2 and 6 reply with a string, code 3 with a typed list, and codes 4 and 5 with a
 * parcelable. Any other code returns false and writes nothing.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.ResponseInfoImpl;

/**
 * Every transaction code casts this to ResponseInfoImpl, so a subclass that is not ResponseInfoImpl fails with
 * ClassCastException on dispatch.
 */
public abstract class ResponseInfoStub extends BaseStub implements ResponseInfo {
    public ResponseInfoStub(String str) {
        super(str);
    }

    @Override // com.google.android.gms.internal.ads.BaseStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        // Each handled code writes the no-exception status ahead of its value, so the caller reads
        // the status first.
        switch (i) {
            case 1:
                ResponseInfoImpl info = (ResponseInfoImpl) this;
                reply.writeNoException();
                reply.writeString(info.q);
                return true;
            case 2:
                ResponseInfoImpl info2 = (ResponseInfoImpl) this;
                reply.writeNoException();
                reply.writeString(info2.r);
                return true;
            case 3:
                ResponseInfoImpl info3 = (ResponseInfoImpl) this;
                reply.writeNoException();
                reply.writeTypedList(info3.u);
                return true;
            case 4:
                // Here the value is computed before writeNoException, so anything thrown by
                // loadedAdapterResponse propagates before the reply is started.
                AdapterResponseParcel adapterResponse = ((ResponseInfoImpl) this).loadedAdapterResponse();
                reply.writeNoException();
                Codecs.writeParcelableAsReturnValue(reply, adapterResponse);
                return true;
            case 5:
                ResponseInfoImpl info4 = (ResponseInfoImpl) this;
                reply.writeNoException();
                Codecs.writeParcelableAsReturnValue(reply, info4.y);
                return true;
            case 6:
                ResponseInfoImpl info5 = (ResponseInfoImpl) this;
                reply.writeNoException();
                reply.writeString(info5.s);
                return true;
            default:
                return false;
        }
    }

    public static ResponseInfo asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // An object in the same process is returned directly; a remote binder is wrapped in a new
        // ResponseInfoProxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        return localInterface instanceof ResponseInfo ? (ResponseInfo) localInterface : new ResponseInfoProxy(iBinder);
    }
}
