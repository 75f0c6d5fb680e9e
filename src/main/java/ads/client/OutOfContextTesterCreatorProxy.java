/*
 * Asks a remote factory for an OutOfContextTester. createOutOfContextTester sends two binders and
 * a fixed int under code 1, then turns the returned binder into a tester. A null binder stays
 * null, an in-process object implementing OutOfContextTester is used directly, and anything else
 * is wrapped in an OutOfContextTesterProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.AdapterCreator;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OutOfContextTesterCreatorProxy extends BaseProxy {
    public final OutOfContextTester createOutOfContextTester(IObjectWrapper wrapper, AdapterCreator creator) {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, wrapper);
        Codecs.writeStrongBinder(data, creator);
        // Written after both binders, so the argument order on the wire is wrapper, creator, then
        // this int.
        data.writeInt(234310000);
        Parcel reply = transactAndReadException(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        OutOfContextTester outOfContextTester = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            if (queryLocalInterface instanceof OutOfContextTester) {
                outOfContextTester = (OutOfContextTester) queryLocalInterface;
            } else {
                outOfContextTester = new OutOfContextTesterProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return outOfContextTester;
    }

    public OutOfContextTesterCreatorProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
