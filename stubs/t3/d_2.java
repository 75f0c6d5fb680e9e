package t3;

import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for the billing-ktx acknowledge listener: a(result) completes the awaited deferred. */
public final class d_2 {
    public final CompletableDeferred<BillingResult> deferred;

    public d_2(CompletableDeferred<BillingResult> deferred) {
        this.deferred = deferred;
    }

    public void a(BillingResult result) {
        deferred.complete(result);
    }
}
