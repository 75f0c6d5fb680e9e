// Stand-in for the ads SDK's obfuscated response info binder object (the ResponseInfoStub it dispatches to).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdapterResponseParcel;
import ads.client.ResponseInfoStub;

import java.util.List;

public final class oi0 extends ResponseInfoStub {
    public final String q;
    public final String r;
    public final String s;
    public final List<AdapterResponseParcel> u;
    public final Bundle y;

    public oi0(String responseId, String adapterClassName, String flavor, List<AdapterResponseParcel> responses, Bundle extras) {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
        q = responseId;
        r = adapterClassName;
        s = flavor;
        u = responses;
        y = extras;
    }

    // The response of the adapter that served the ad, or null.
    public final AdapterResponseParcel e() {
        for (AdapterResponseParcel response : u) {
            if (response.adapterClassName.equals(r)) {
                return response;
            }
        }
        return null;
    }

    @Override
    public final String getResponseId() {
        return q;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return r;
    }

    @Override
    public final List getAdapterResponses() {
        return u;
    }

    @Override
    public final AdapterResponseParcel getAdapterResponse() {
        return e();
    }

    @Override
    public final Bundle getExtras() {
        return y;
    }

    @Override
    public final String getMediationFlavor() {
        return s;
    }
}
