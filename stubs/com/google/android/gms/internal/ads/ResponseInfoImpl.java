// Stand-in for the ads SDK's response info binder object (obfuscated in the SDK; the ResponseInfoStub it dispatches to):
// q response id, r adapter class name, s flavor, u adapter responses, y extras.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdapterResponseParcel;
import ads.client.ResponseInfoStub;

import java.util.List;

public final class ResponseInfoImpl extends ResponseInfoStub {
    public final String q;
    public final String r;
    public final String s;
    public final List<AdapterResponseParcel> u;
    public final Bundle y;

    public ResponseInfoImpl(String responseId, String adapterClassName, String flavor, List<AdapterResponseParcel> responses, Bundle extras) {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
        q = responseId;
        r = adapterClassName;
        s = flavor;
        u = responses;
        y = extras;
    }

    // The response of the adapter that served the ad, or null.
    public final AdapterResponseParcel loadedAdapterResponse() {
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
        return loadedAdapterResponse();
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
