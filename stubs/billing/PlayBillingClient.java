package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import m4.f_2;

/**
 * Stand-in for the Play Billing client (BillingClientImpl, whose internals the app names n, l, u, q, s
 * and f). There is no Play Store here and billing is not rebuilt: the client answers unpaid, with no
 * products and no purchase. Only a test's own call to offer() or setNextPurchase() changes that.
 */
public final class PlayBillingClient {
    static final List<SkuDetails> offered = new ArrayList<>();
    static Purchase nextPurchase;

    /** Test hook: a product the store offers. */
    public static void offer(SkuDetails skuDetails) {
        offered.add(skuDetails);
    }

    /** Test hook: the purchase the next billing flow returns; without it the flow is cancelled. */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: back to unpaid. */
    public static void reset() {
        offered.clear();
        nextPurchase = null;
    }

    /** Billing event log (the app calls f.d(event)). */
    public static final class EventLog {
        public final List<f_2> events = new ArrayList<>();

        public void d(f_2 event) {
            events.add(event);
        }
    }

    public final EventLog f = new EventLog();
    /** Whether this client can acknowledge purchases. */
    public boolean l = true;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;

    public PlayBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(b_2.k);
    }

    public void endConnection() {
        ready = false;
    }

    /** isReady */
    public boolean n() {
        return ready;
    }

    /** The handler that results are posted on. */
    public Handler q() {
        return handler;
    }

    /** The result of the connection as it stands. */
    public BillingResult s() {
        return ready ? b_2.k : b_2.l;
    }

    /** Runs task off the main thread; onTimeout runs if it has not finished after timeoutMillis. */
    public Future<?> u(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler resultHandler) {
        Future<?> future = executor.submit(task);
        resultHandler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true)) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public void querySkuDetails(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : offered) {
            if (skus.contains(details.getSku()) && details.getType().equals(skuType)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(ready ? b_2.k : b_2.l, found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        BillingResult result = !ready ? b_2.l : purchase == null
                ? b_2.make(BillingClient.BillingResponseCode.USER_CANCELED, "")
                : b_2.k;
        if (purchase != null && ready) {
            owned.add(purchase);
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result,
                purchase == null || !ready ? null : Collections.singletonList(purchase)));
        return result;
    }

    /** Acknowledges a purchase that this client sold; any other token is not owned. */
    public BillingResult acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return b_2.k;
            }
        }
        return b_2.make(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
    }
}
