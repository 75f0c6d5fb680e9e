// Stand-in for the ads SDK's IOutOfContextTester binder proxy (code 1: the string and two wrappers).
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;

public final class OutOfContextTesterProxy extends BaseProxy implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void runOutOfContextTest(String str, IObjectWrapper first, IObjectWrapper second) {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(str);
        Codecs.writeStrongBinder(data, first);
        Codecs.writeStrongBinder(data, second);
        transactAndReadExceptionReturnVoid(data, 1);
    }
}
