/*
 * Binder proxy that queries a remote adapter-info object. Each getter sends just the interface
 * token with its code, 1 for the lite SDK version and 2 for the adapter creator. It then decodes
 * the one value in the reply and recycles the reply before returning.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.AdapterCreatorStub;
import com.google.android.gms.internal.ads.AdapterCreator;

public final class MobileAdsAdapterInfoProxy extends BaseProxy implements MobileAdsAdapterInfo {
    @Override
    public final AdapterCreator getAdapterCreator() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 2);
        // The returned binder is wrapped by AdapterCreatorStub.asInterface before the reply is
        // recycled.
        AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return adapterCreator;
    }

    @Override
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 1);
        LiteSdkVersion liteSdkVersion = (LiteSdkVersion) Codecs.createParcelable(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return liteSdkVersion;
    }

    public MobileAdsAdapterInfoProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
