package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.c50;
import com.google.android.gms.internal.ads.g50;
import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.if1;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.it0;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.kn1;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.ug1;
import com.google.android.gms.internal.ads.z30;

import adview.AdViewHolder;
import logging.LoggerCallback;

/**
 * Several posted tasks share this class; kind picks the action, and target must have the type that
 * case casts to, or run throws ClassCastException.
 */
public final class AdTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Without a listener nothing is reported; a RemoteException is logged, not
                // rethrown, so it never escapes run.
                AdListener adListener = ((AdLoadHolder) obj).loader.adListener;
                if (adListener != null) {
                    try {
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        z30.h("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 1:
                mh.c((mh) obj);
                return;
            case 2:
                c50 component = ((b60) obj).v;
                if (component != null) {
                    g50 componentImpl = (g50) component;
                    componentImpl.c("pause");
                    componentImpl.b();
                    componentImpl.x = false;
                    return;
                }
                return;
            case 3:
                kb0 owner = (kb0) obj;
                py errorListener = new py("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                hn flagHolder = owner.z;
                // getClass() only forces a NullPointerException when the holder is missing, before
                // any lookup starts.
                flagHolder.getClass();
                try {
                    BaseProxy flagRetriever;
                    // Every lookup failure is wrapped in a40 so it lands in the logged catch
                    // below; neither a load failure nor a remote error leaves run.
                    try {
                        IBinder binder = b40.a(flagHolder.a).b("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        if (binder == null) {
                            flagRetriever = null;
                        } else {
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            if (localInterface instanceof in) {
                                flagRetriever = (in) localInterface;
                            } else {
                                flagRetriever = new in(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            }
                        }
                    } catch (Exception e2) {
                        // Any loading failure is reported as a load error
                        throw new a40(e2);
                    }
                    // A module that returns no binder is a load failure too.
                    if (flagRetriever == null) {
                        throw new a40(null);
                    }
                    Parcel data = flagRetriever.obtainAndWriteInterfaceToken();
                    Codecs.writeStrongBinder(data, errorListener);
                    flagRetriever.transactAndReadExceptionReturnVoid(data, 1);
                } catch (a40 e3) {
                    z30.g("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e3.getMessage())));
                } catch (RemoteException e4) {
                    z30.g("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e4.getMessage())));
                }
                return;
            // A null check on target is the only effect of this kind.
            case 4:
                ((it0) obj).getClass();
                return;
            case 5:
                if1 eventSource = (if1) obj;
                eventSource.getClass();
                AdInfoParcel info = ug1.d(6, null, null);
                eventSource.d.E(info);
                return;
            case 6:
                LoggerCallback callback = (LoggerCallback) obj;
                kn1 logger = new kn1();
                // This log line is written on every run of this kind, before the callback receives
                // the wrapper.
                Log.d("GASS", "Clearcut logging disabled");
                callback.onLogger(new gn1(logger));
                return;
            // Any kind other than 0 to 6 lands here and clears the holder's pending reference.
            default:
                ((AdViewHolder) obj).pending = null;
                return;
        }
    }
}
