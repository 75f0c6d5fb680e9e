/*
 * Turns a callback-style billing call on a purchase token into a suspending one. A listener is
 * built around a CompletableDeferred, and each early-exit branch hands a fixed BillingResult to
 * that listener. invoke then suspends on the deferred until it is completed.
 */
package app.support

import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.p_2
import io.japp.norvozo.ui.support.SupportActivity
import kotlinx.coroutines.CompletableDeferred

class AckPurchaseCoroutine(private val activity: SupportActivity, private val purchase: t3.a_2.a_3){

    suspend operator fun invoke(): BillingResult {
        val billingClient = activity.billingClient
        // A null token throws IllegalArgumentException before the client is touched. An empty
        // token is caught by the TextUtils branch below instead.
        val purchaseToken = purchase.a ?: throw IllegalArgumentException("Purchase token must be set")
        val params = t3.a_2()
        params.a = purchaseToken
        val deferred = CompletableDeferred<BillingResult>()
        val listener = t3.d_2(deferred)
        // These checks run in order, and only the first failing one reports. If the u call returns
        // non-null, no branch here reports, and await stays suspended until the listener is given
        // a result elsewhere.
        if (!billingClient.n()) {
            billingClient.f.d(m4.f_2.c(2, 3, b_2.l))
            listener.a(b_2.l)
        } else if (TextUtils.isEmpty(params.a)) {
            p_2.e("BillingClient", "Please provide a valid purchase token.")
            billingClient.f.d(m4.f_2.c(26, 3, b_2.i))
            listener.a(b_2.i)
        } else if (!billingClient.l) {
            billingClient.f.d(m4.f_2.c(27, 3, b_2.b))
            listener.a(b_2.b)
        } else if (billingClient.u(
                t3.p_2(billingClient, params, listener),
                30000L,
                t3.c0_2(billingClient, listener),
                billingClient.q()
            ) == null
        ) {
            // This branch is reached only when the u call returns null, and the result from s is
            // reported instead.
            val result = billingClient.s()
            billingClient.f.d(m4.f_2.c(25, 3, result))
            listener.a(result)
        }
        return deferred.await()
    }
}
