package t3;

import java.util.concurrent.Callable;

import billing.PlayBillingClient;

/** Stand-in for the billing client's acknowledge request task: asks the client and reports its answer. */
public final class p_2 implements Callable<Object> {
    public final PlayBillingClient client;
    public final a_2 params;
    public final d_2 listener;

    public p_2(PlayBillingClient client, a_2 params, d_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(client.acknowledge(params.a));
        return null;
    }
}
