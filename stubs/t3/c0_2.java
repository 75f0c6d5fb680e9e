package t3;

import com.android.billingclient.api.b_2;

import billing.PlayBillingClient;

/** Stand-in for the billing client's timeout task: reports a service timeout. */
public final class c0_2 implements Runnable {
    public final PlayBillingClient client;
    public final d_2 listener;

    public c0_2(PlayBillingClient client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(b_2.m);
    }
}
