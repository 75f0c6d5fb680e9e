/*
 * Tests the ads client's Binder proxies against local stubs. Each proxy call is marshalled into a
 * Parcel and handed to a stub, whose methods record what arrived in the calls list, so the list
 * shows both order and arguments. Two tests build stubs by hand that answer transaction codes
 * directly, checking what the proxies send and how they read replies.
 */
package ads.client;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.ResponseInfoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Each proxy call goes through Binder.transact to the matching stub's handler.
@RunWith(RobolectricTestRunner.class)
public class AdsBinderTest {
    /**
     * Shared error info; info() renders it as "3 no fill ads", so a wrong code, message or domain
     * after the trip shows in the string.
     */
    private static final AdInfoParcel INFO = new AdInfoParcel(3, "no fill", "ads");
    private final List<Object> calls = new ArrayList<>();

    private String info(AdInfoParcel p) {
        return p.code + " " + p.message + " " + p.domain;
    }

    @Test
    public void adListenerProxyReachesStub() {
        // Each stub method records a distinct string, so a call routed to the wrong method would
        // change the expected list.
        AdListenerProxy proxy = new AdListenerProxy(new AdListenerStub() {
            public void onAdLoaded() { calls.add("loaded"); }
            public void onAdFailedToLoad(int errorCode) { calls.add("failed " + errorCode); }
            public void onAdLeftApplication() { calls.add("left"); }
            public void onAdOpened() { calls.add("opened"); }
            public void onAdImpression() { calls.add("impression"); }
            public void onAdClosed() { calls.add("closed"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdEvent(AdInfoParcel p) { calls.add("event " + info(p)); }
            public void onVideoEnd() { calls.add("video end"); }
        });
        proxy.onAdLoaded();
        proxy.onAdFailedToLoad(3);
        proxy.onAdLeftApplication();
        proxy.onAdOpened();
        proxy.onAdImpression();
        proxy.onAdClosed();
        proxy.onAdClicked();
        proxy.onAdEvent(INFO);
        proxy.onVideoEnd();
        // Nine calls go out and nine entries must come back in the same order, with code 3 and the
        // full info intact.
        assertEquals(asList("loaded", "failed 3", "left", "opened", "impression", "closed", "clicked", "event 3 no fill ads", "video end"), calls);
    }

    @Test
    public void eventAndLoaderProxiesReachStubs() {
        // Only onEvent and onEventWithInfo record. The proxy's onRequestStarted and onAdResult are
        // expected to arrive there, not at the same-named empty methods.
        class Events extends AdEventStub implements AdEventSink {
            Events() { super("events"); }
            public void onRequestStarted() { }
            public void onAdResult(AdInfoParcel p) { }
            public void onEvent() { calls.add("request started"); }
            public void onEventWithInfo(AdInfoParcel p) { calls.add("result " + info(p)); }
        }
        class Loader extends AdLoaderListenerStub implements AdLoaderListenerImpl {
            Loader() { super("loader"); }
            public void onLoadSucceeded(AdInfoParcel p) { calls.add("succeeded " + info(p)); }
            public void onLoadCancelled() { }
            public void onLoadFinished() { }
            public void onLoadStarted() { calls.add("started"); }
            public void onLoadFailed() { calls.add("load failed"); }
        }
        // Proxy and stub are built with the same descriptor string: "events" here and "loader"
        // below.
        AdEventListenerProxy events = new AdEventListenerProxy(new Events(), "events");
        events.onRequestStarted();
        events.onAdResult(INFO);
        AdLoaderListenerProxy loader = new AdLoaderListenerProxy(new Loader(), "loader");
        loader.onLoadStarted();
        loader.onLoadFailed();
        loader.onLoadSucceeded(INFO);
        assertEquals(asList("request started", "result 3 no fill ads", "started", "load failed", "succeeded 3 no fill ads"), calls);
    }

    @Test
    public void responseInfoProxyReadsStubReplies() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        AdapterResponseParcel served = new AdapterResponseParcel("B", 20);
        // There are two adapter responses and the mediation adapter is B, so the single adapter
        // response read back should be B's, with latency 20 rather than A's 10.
        ResponseInfoImpl info = new ResponseInfoImpl("id-1", "B", "flavor", asList(new AdapterResponseParcel("A", 10), served), extras);
        ResponseInfo proxy = new ResponseInfoProxy(info);
        assertEquals("id-1", proxy.getResponseId());
        assertEquals("B", proxy.getMediationAdapterClassName());
        assertEquals("flavor", proxy.getMediationFlavor());
        assertEquals("v", proxy.getExtras().getString("k"));
        assertEquals(2, proxy.getAdapterResponses().size());
        assertEquals(20, proxy.getAdapterResponse().latencyMillis);
        // A stub passed to asInterface comes back as itself, and null gives null.
        assertSame(info, ResponseInfoStub.asInterface(info));
        assertNull(ResponseInfoStub.asInterface(null));
    }

    @Test
    public void adapterInfoAndTesterCreatorProxiesSendAndRead() {
        Binder adapterCreator = new Binder();
        Binder tester = new Binder();
        BaseStub adapterService = new BaseStub("adapter") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
                // The exception header goes first, since the proxy reads it before the return
                // value.
                reply.writeNoException();
                // Code 1 answers with the version parcelable; any other code answers with the
                // adapter creator binder.
                if (code == 1) {
                    Codecs.writeParcelableAsReturnValue(reply, new LiteSdkVersion(23, 4, "23.4.0"));
                } else {
                    reply.writeStrongBinder(adapterCreator);
                }
                return true;
            }
        };
        BaseStub creatorService = new BaseStub("creator") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
                // Records what the proxy sent: the transaction code, two binders in order and an
                // int.
                calls.addAll(asList(code, data.readStrongBinder(), data.readStrongBinder(), data.readInt()));
                reply.writeNoException();
                reply.writeStrongBinder(tester);
                return true;
            }
        };
        MobileAdsAdapterInfoProxy adapterInfo = new MobileAdsAdapterInfoProxy(adapterService, "adapter");
        LiteSdkVersion version = adapterInfo.getLiteSdkVersion();
        assertEquals(asList(23, 4, "23.4.0"), asList(version.major, version.minor, version.version));
        assertSame(adapterCreator, adapterInfo.getAdapterCreator().asBinder());

        Binder wrapper = new Binder();
        IBinder creator = new Binder();
        // The lambdas supply the two binders the proxy writes, wrapper first and then creator.
        OutOfContextTester result = new OutOfContextTesterCreatorProxy(creatorService, "creator").createOutOfContextTester(() -> wrapper, () -> creator);
        // Expected: code 1, wrapper, creator, then the int 234310000 that the proxy adds.
        assertEquals(asList(1, wrapper, creator, 234310000), calls);
        // The binder in the reply becomes the result's binder.
        assertSame(tester, result.asBinder());
    }
}
