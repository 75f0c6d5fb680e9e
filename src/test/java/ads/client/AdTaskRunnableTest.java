/*
 * Tests of AdTaskRunnable, which picks its action from an integer kind and applies it to a target
 * object. Each test runs kinds synchronously and checks listener calls, field changes, thrown
 * exceptions or log lines. A separate test checks how MobileAdsSettingManagerCreator turns a
 * binder into a creator. The got list, filled by recording listeners and callbacks, and the
 * captured log are shared within a test.
 */
package ads.client;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy;
import com.google.android.gms.internal.ads.VideoHost;
import com.google.android.gms.internal.ads.VideoComponentImpl;
import com.google.android.gms.internal.ads.ClearcutLoggerWrapper;
import com.google.android.gms.internal.ads.FlagHolder;
import com.google.android.gms.internal.ads.AdErrorEventSource;
import com.google.android.gms.internal.ads.FlagHolderOwner;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.DynamiteErrorEventListenerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import adview.AdViewHolder;
import logging.LoggerCallback;

@RunWith(RobolectricTestRunner.class)
public class AdTaskRunnableTest {
    /**
     * Collects "method arg" strings from proxy listeners and values from callbacks, in call order.
     */
    private final List<Object> got = new ArrayList<>();

    private static void run(int kind, Object target) {
        // Runs on the calling thread, so results can be checked right after.
        new AdTaskRunnable(kind, target).run();
    }

    private static boolean logged(String start) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(start));
    }

    private AdLoadHolder holder(Throwable failure) {
        AdLoadHolder holder = new AdLoadHolder();
        holder.loader = new AdLoadHolder.Loader();
        // A dynamic proxy stands in for AdListener. Every call is recorded first and the given
        // failure, if any, is thrown afterwards, so a failing call still shows in got.
        holder.loader.adListener = (AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{AdListener.class}, (p, m, a) -> {
            got.add(m.getName() + " " + a[0]);
            if (failure != null) throw failure;
            return null;
        });
        return holder;
    }

    @Test
    public void settingManagerCreatorWrapsBinder() {
        MobileAdsSettingManagerCreator creator = new MobileAdsSettingManagerCreator("creator");
        assertNull(creator.getRemoteCreator(null));
        Binder binder = new Binder();
        assertSame(binder, ((MobileAdsSettingManagerProxy) creator.getRemoteCreator(binder)).asBinder());
        MobileAdsSettingManagerProxy local = new MobileAdsSettingManagerProxy(binder);
        // After attachInterface with the creator descriptor, queryLocalInterface returns local, so
        // the creator hands back that same object instead of wrapping the binder.
        binder.attachInterface(local, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        assertSame(local, creator.getRemoteCreator(binder));
    }

    @Test
    public void kindZeroReportsLoadFailureAndLogsRemoteError() {
        run(0, holder(null));
        run(0, holder(new RemoteException("gone")));
        AdLoadHolder none = holder(null);
        none.loader.adListener = null;
        // Three runs give only two expected entries: the null listener is skipped, while the
        // RemoteException run is recorded before it throws and the error is logged.
        run(0, none);
        assertEquals(asList("onAdFailedToLoad 1", "onAdFailedToLoad 1"), got);
        assertTrue(logged("Could not notify onAdFailedToLoad event."));
    }

    @Test
    public void kindsOneAndTwoRunAndPause() {
        mh task = new mh();
        run(1, task);
        assertEquals(1, task.a);
        VideoHost host = new VideoHost();
        // With no video attached this run must finish without effect; once one is attached, kind 2
        // records a pause, sets stopped and clears x.
        run(2, host);
        VideoComponentImpl video = new VideoComponentImpl();
        video.x = true;
        host.v = video;
        run(2, host);
        assertEquals(asList("pause"), video.events);
        assertTrue(video.stopped);
        assertFalse(video.x);
    }

    @Test
    public void kindThreeSendsErrorListenerOrLogsLoadFailure() {
        FlagHolderOwner owner = new FlagHolderOwner();
        owner.z = new FlagHolder(RuntimeEnvironment.getApplication());
        run(3, owner);
        assertTrue(FlagRetrieverSupplierProxy.listener instanceof DynamiteErrorEventListenerStub);
        owner.z = new FlagHolder(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                // A class loader whose only parent is the bootstrap loader cannot see app classes,
                // so FlagRetrieverSupplierProxy fails to load and kind 3 logs instead.
                return new ClassLoader(null) { };
            }
        });
        run(3, owner);
        assertTrue(logged("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:"));
        // An owner whose z is unset makes kind 3 throw NullPointerException.
        assertThrows(NullPointerException.class, () -> run(3, new FlagHolderOwner()));
    }

    @Test
    public void kindsFourToSixAndDefault() {
        assertThrows(NullPointerException.class, () -> run(4, null));
        run(5, new AdErrorEventSource(info -> got.add(info.code)));
        run(6, (LoggerCallback) logger -> got.add(logger.logger != null));
        AdViewHolder view = new AdViewHolder();
        view.pending = "task";
        run(7, view);
        // Kind 5 passes code 6 to the callback, kind 6 gives a logger with a non-null logger
        // field, and kind 7 adds nothing to got.
        assertEquals(asList(6, true), got);
        assertTrue(logged("Clearcut logging disabled"));
        // The kind 7 run must leave pending null.
        assertNull(view.pending);
    }
}
