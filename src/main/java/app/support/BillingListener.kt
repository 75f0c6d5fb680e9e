/*
 * Handles billing setup callbacks for the support screen. On success it queries in-app and
 * subscription product details. On disconnect it disables the purchase button.
 */
package app.support

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.japp.norvozo.ui.support.SupportActivity
import kotlinx.coroutines.launch

class BillingListener(private val activity: SupportActivity): BillingClientStateListener {
override fun onBillingSetupFinished(billingResult: BillingResult) {
    // Response code 0 means success. Any other code is only logged.
    if (billingResult.responseCode == 0) {
        // Both queries share one coroutine on the activity's lifecycleScope, with in-app details
        // queried first.
        activity.lifecycleScope.launch {
            activity.querySkuDetailsInApp()
            activity.querySkuDetailsSub()
        }
    } else {
        Log.d("SupportActivity", "onBillingSetupFinished: failed" )
    }
}

override fun onBillingServiceDisconnected() {
    activity.binding.purchaseButton.isEnabled = false
}
}
