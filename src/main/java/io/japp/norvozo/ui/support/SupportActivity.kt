/*
 * Shows the ad-removal plans with their prices and buys the chosen one. Clicks go to the view
 * model, and the view model's uiState events are applied to the views while the activity is
 * started. The billing client is created and connected at the end of onCreate; its answers reach
 * the view model through querySkuDetails. onPurchasesUpdated acknowledges each completed purchase
 * that still needs it and only then tells the view model the user has paid.
 */
package io.japp.norvozo.ui.support

import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.support.AckPurchaseCoroutine
import app.support.BillingListener
import app.support.Plan
import app.support.SupportViewModel
import app.support.SupportViewModel.PurchaseEvent
import app.ui.base.ClickDispatcher
import app.ui.listeners.ButtonClickListener
import billing.PlayBillingClient
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import databinding.SupportBinding
import io.japp.norvozo.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Remove ads: shows the plans with their prices, buys the chosen one through the billing client and
 * acknowledges the purchase before marking the user as paid.
 */
class SupportActivity : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Set in onCreate before anything reads it.
     */
    lateinit var binding: SupportBinding
    /**
     * Assigned after the collector is launched. That is still in time, because launchWhenStarted
     * waits until the activity is started, and that only happens after onCreate returns.
     */
    lateinit var billingClient: PlayBillingClient
    /**
     * The viewModels() delegate keeps the same view model across configuration changes, so the
     * selected plan and the queried prices survive a rotation.
     */
    val viewModel: SupportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(ClickDispatcher(2, this))
        binding.annualCard.setOnClickListener(ButtonClickListener(2, this))
        binding.monthlyCard.setOnClickListener { viewModel.onSubscriptionChanged(Plan.MONTHLY) }
        binding.oneTimeCard.setOnClickListener { viewModel.onSubscriptionChanged(Plan.ONE_TIME) }
        binding.purchaseButton.setOnClickListener { viewModel.onPurchaseButtonClicked() }
        // The strike-through flag is OR-ed in, so the flags already set on the view's paint are
        // kept.
        binding.strikethroughPrice.paintFlags = binding.strikethroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { event ->
                when (event) {
                    is PurchaseEvent.LaunchBillingFlow -> billingClient.launchBillingFlow(this@SupportActivity, event.flowParams)
                    is PurchaseEvent.UpdateViewsWithPrices -> {
                        // A plan missing from priceMap clears its price view to empty text rather
                        // than leaving a stale price.
                        binding.annualPrice.text = event.priceMap[Plan.ANNUAL] ?: ""
                        binding.annualMonthlyPrice.text = event.priceMap[Plan.ANNUAL_MONTHLY] ?: ""
                        binding.monthlyPrice.text = event.priceMap[Plan.MONTHLY] ?: ""
                        binding.oneTimePrice.text = event.priceMap[Plan.ONE_TIME] ?: ""
                        binding.strikethroughPrice.text = event.priceMap[Plan.ONE_TIME_STRIKETHROUGH] ?: ""
                    }
                    is PurchaseEvent.ToggleCardViews -> {
                        // Only the card matching event.type gets the stroke; the others are set to
                        // 0. For example, MONTHLY outlines only the monthly card.
                        val stroke = resources.getDimensionPixelSize(R.dimen.plan_stroke)
                        binding.annualCard.strokeWidth = if (event.type == Plan.ANNUAL) stroke else 0
                        binding.monthlyCard.strokeWidth = if (event.type == Plan.MONTHLY) stroke else 0
                        binding.oneTimeCard.strokeWidth = if (event.type == Plan.ONE_TIME) stroke else 0
                    }
                    is PurchaseEvent.SubscribedSuccessfully -> {
                        // A Toast is shown by the system, so it stays visible after finish()
                        // closes the screen.
                        Toast.makeText(this@SupportActivity, R.string.purchase_thanks, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        }
        billingClient = PlayBillingClient(this)
        billingClient.startConnection(BillingListener(this))
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    /**
     * Queries the one-time products with the view model's in-app SKU list.
     */
    suspend fun querySkuDetailsInApp() = querySkuDetails(BillingClient.SkuType.INAPP, viewModel.inAppSkus)

    /**
     * Queries the subscriptions with the view model's subscription SKU list.
     */
    suspend fun querySkuDetailsSub() = querySkuDetails(BillingClient.SkuType.SUBS, viewModel.subscriptionSkus)

    private suspend fun querySkuDetails(type: String, skus: List<String>) {
        // suspendCoroutine turns the callback into a suspend call. The coroutine resumes with the
        // callback's list, which may be null, and the response code is not looked at.
        val details = suspendCoroutine<List<SkuDetails>?> { continuation ->
            billingClient.querySkuDetails(type, skus) { _, list -> continuation.resume(list) }
        }
        viewModel.onSkuDetailsListQueried(details)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK answer, such as a cancelled flow, changes nothing.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // Only PURCHASED purchases are handled, so pending ones are skipped.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
            lifecycleScope.launch {
                val params = t3.a_2.a_3().apply { a = purchase.purchaseToken }
                // The condition short-circuits: an already acknowledged purchase skips the
                // acknowledge call. Otherwise the acknowledgement must return OK before the user
                // is marked as paid.
                if (purchase.isAcknowledged ||
                    AckPurchaseCoroutine(this@SupportActivity, params)().responseCode == BillingClient.BillingResponseCode.OK
                ) {
                    viewModel.onPurchased(this@SupportActivity)
                }
            }
        }
    }
}
