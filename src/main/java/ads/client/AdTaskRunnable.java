/*
 * Runs one small deferred task chosen by kind, acting on the target given to the constructor. run
 * casts target to the type that kind expects, so a mismatched pair fails with ClassCastException
 * when the task runs. Kinds 0 and 3 catch remote and module-loading failures and log them instead
 * of letting them leave run. Kind 0 reports a failed load to an ad listener, kind 3 registers an
 * error listener with a dynamically loaded flag module, kind 6 hands a disabled Clearcut logger to
 * a callback, and any kind outside 0 to 6 clears a holder's pending field.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ModuleLoadException;
import com.google.android.gms.internal.ads.ModuleLoader;
import com.google.android.gms.internal.ads.VideoHost;
import com.google.android.gms.internal.ads.VideoComponent;
import com.google.android.gms.internal.ads.VideoComponentImpl;
import com.google.android.gms.internal.ads.ClearcutLoggerWrapper;
import com.google.android.gms.internal.ads.FlagHolder;
import com.google.android.gms.internal.ads.AdErrorEventSource;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.it0;
import com.google.android.gms.internal.ads.FlagHolderOwner;
import com.google.android.gms.internal.ads.DisabledClearcutLogger;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.DynamiteErrorEventListenerStub;
import com.google.android.gms.internal.ads.AdErrors;
import com.google.android.gms.internal.ads.z30;

import adview.AdViewHolder;
import logging.LoggerCallback;

public final class AdTaskRunnable implements Runnable {
    /**
     * The object the selected task works on; its required type depends on kind.
     */
    public final Object target;
    /**
     * Picks the branch in run; values 0 to 6 have their own cases and every other value, negatives
     * included, takes the default branch.
     */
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
                // Kind 0 expects an AdLoadHolder; a null listener means nothing is reported,
                // otherwise it receives onAdFailedToLoad with code 1.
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
                // Kind 2 acts only when the host has a component, and that component must be a
                // VideoComponentImpl or the cast fails.
                VideoComponent component = ((VideoHost) obj).v;
                if (component != null) {
                    VideoComponentImpl componentImpl = (VideoComponentImpl) component;
                    componentImpl.c("pause");
                    componentImpl.b();
                    componentImpl.x = false;
                    return;
                }
                return;
            case 3:
                FlagHolderOwner owner = (FlagHolderOwner) obj;
                // A new listener is built on each run and sent to the module as a strong binder.
                DynamiteErrorEventListenerStub errorListener = new DynamiteErrorEventListenerStub("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                FlagHolder flagHolder = owner.z;
                // getClass throws NullPointerException here if owner.z is null, before any module
                // is loaded.
                flagHolder.getClass();
                try {
                    BaseProxy flagRetriever;
                    // Every lookup failure is wrapped in ModuleLoadException so it lands in the logged catch
                    // below; neither a load failure nor a remote error leaves run.
                    try {
                        IBinder binder = ModuleLoader.forContext(flagHolder.context).instantiate("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        if (binder == null) {
                            flagRetriever = null;
                        } else {
                            // A binder that answers with a local interface is used as is;
                            // otherwise a new wrapper is built around the remote binder under the
                            // same descriptor.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            if (localInterface instanceof in) {
                                flagRetriever = (in) localInterface;
                            } else {
                                flagRetriever = new in(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            }
                        }
                    } catch (Exception e2) {
                        // Any loading failure is reported as a load error
                        throw new ModuleLoadException(e2);
                    }
                    // A module that returns no binder is a load failure too.
                    if (flagRetriever == null) {
                        throw new ModuleLoadException(null);
                    }
                    // Transaction 1 carries only the interface token and the listener binder; a
                    // RemoteException from the call is logged below.
                    Parcel data = flagRetriever.obtainAndWriteInterfaceToken();
                    Codecs.writeStrongBinder(data, errorListener);
                    flagRetriever.transactAndReadExceptionReturnVoid(data, 1);
                } catch (ModuleLoadException e3) {
                    // String.valueOf turns a null message into the text null, so concat never
                    // receives null.
                    z30.g("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e3.getMessage())));
                } catch (RemoteException e4) {
                    z30.g("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e4.getMessage())));
                }
                return;
            case 4:
                ((it0) obj).getClass();
                return;
            case 5:
                AdErrorEventSource eventSource = (AdErrorEventSource) obj;
                eventSource.getClass();
                // Kind 5 builds the error parcel from code 6 with both other arguments null and
                // passes it on through the source.
                AdInfoParcel info = AdErrors.create(6, null, null);
                eventSource.d.E(info);
                return;
            case 6:
                LoggerCallback callback = (LoggerCallback) obj;
                // Kind 6 always hands over a disabled logger, logs that under the GASS tag, and
                // wraps the logger before the callback receives it.
                DisabledClearcutLogger logger = new DisabledClearcutLogger();
                Log.d("GASS", "Clearcut logging disabled");
                callback.onLogger(new ClearcutLoggerWrapper(logger));
                return;
            default:
                ((AdViewHolder) obj).pending = null;
                return;
        }
    }
}
