/*
 * Runs the purchase screen: it keeps the chosen plan, matches queried SkuDetails to plans and
 * their price strings, and sends one-shot events to the screen through a channel exposed as
 * uiState. onSkuDetailsListQueried fills the maps and must run before onPurchaseButtonClicked can
 * do anything. onSubscriptionChanged sets the plan that a later click and onPurchased both read.
 * Each event is sent from a coroutine in viewModelScope.
 */
package app.support

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagetools.AnalyticsUtils
import app.imagetools.PreferenceHolder
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import java.util.regex.Pattern
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SupportViewModel : ViewModel() {
    var selectedPlan = Plan.ONE_TIME
    val subscriptionSkus: ArrayList<String> = arrayListOf("product_yearly", "product_monthly")
    val inAppSkus: ArrayList<String> = arrayListOf("product_one_time", "strikethrough_price")
    private var skuDetailsList: List<SkuDetails>? = null
    private val productDetailsMap = mutableMapOf<Plan, SkuDetails>()
    private val priceMap = mutableMapOf<Plan, String>()
    /**
     * Capacity zero makes this a rendezvous channel, so each launched send stays suspended until a
     * uiState collector takes the event, or until the scope is cancelled.
     */
    private val events = Channel<PurchaseEvent>(0)
    val uiState = events.receiveAsFlow()

    sealed class PurchaseEvent {
        data class LaunchBillingFlow(val flowParams: BillingFlowParams) : PurchaseEvent()
        data class UpdateViewsWithPrices(val priceMap: Map<Plan, String>) : PurchaseEvent()
        data class SubscribedSuccessfully(val isSubscription: Boolean) : PurchaseEvent()
        data class ToggleCardViews(val type: Plan, val priceMap: Map<Plan, String>) : PurchaseEvent()
    }

    init {
        AnalyticsUtils.logEvent("support_screen_open")
    }

    /**
     * handle buy button click
     */
    fun onPurchaseButtonClicked() {
        AnalyticsUtils.logEvent("purchase_button_tapped")
        // This is null before the details have been queried, or for a plan that is never put in
        // this map, such as ANNUAL_MONTHLY. In that case the click only logs.
        val skuDetails = productDetailsMap[selectedPlan]
        Log.d("SupportViewModel", "onPurchaseButtonClicked: $skuDetails")
        if (skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            viewModelScope.launch {
                events.send(PurchaseEvent.LaunchBillingFlow(flowParams))
            }
        }
    }

    /**
     * mark user as having successfully purchased the selected plan
     */
    fun onPurchased(context: Context) {
        AnalyticsUtils.logEvent("purchased_successfully")
        val isSubscription: Boolean
        // Only ANNUAL and MONTHLY set the subscription flag. Every other plan sets the in-app flag
        // instead.
        if (selectedPlan == Plan.ANNUAL || selectedPlan == Plan.MONTHLY) {
            isSubscription = true
            val editor = PreferenceHolder.prefs.edit()
            editor.putBoolean("purchase_subs", true).apply()
        } else {
            isSubscription = false
            val editor = PreferenceHolder.prefs.edit()
            editor.putBoolean("purchase_in_app", true).apply()
        }
        viewModelScope.launch { events.send(PurchaseEvent.SubscribedSuccessfully(isSubscription)) }
    }

    /**
     * store details and prices of the queried products
     */
    fun onSkuDetailsListQueried(e1: List<SkuDetails>?) {
        skuDetailsList = e1
        // A null list leaves both maps as they were, but the events below are still sent. SKUs
        // that match no branch are ignored, and repeated SKUs overwrite earlier entries.
        skuDetailsList?.forEach { skuDetail ->
            when (skuDetail.sku) {
                "product_yearly" -> {
                    productDetailsMap[Plan.ANNUAL] = skuDetail
                    // ANNUAL_MONTHLY keeps only the price's non-digit characters, such as a
                    // currency sign, and then adds the yearly micros divided by 12,000,000 to two
                    // decimals. For example, "$59.99" with 59,990,000 micros gives "$" + "5.00".
                    // The format uses the default locale.
                    priceMap[Plan.ANNUAL] = skuDetail.price
                    // calculate monthly from yearly
                    priceMap[Plan.ANNUAL_MONTHLY] = "" +
                            Pattern.compile("[0-9.,]").matcher(skuDetail.price).replaceAll("") +
                            String.format("%.2f",
                                    (skuDetail.priceAmountMicros / 12000000f))
                }
                "product_monthly" -> {
                    productDetailsMap[Plan.MONTHLY] = skuDetail
                    priceMap[Plan.MONTHLY] = skuDetail.price
                }
                "product_one_time" -> {
                    productDetailsMap[Plan.ONE_TIME] = skuDetail
                    priceMap[Plan.ONE_TIME] = skuDetail.price
                }
                "strikethrough_price" -> {
                    productDetailsMap[Plan.ONE_TIME_STRIKETHROUGH] = skuDetail
                    priceMap[Plan.ONE_TIME_STRIKETHROUGH] = skuDetail.price
                }
            }
        }
        // Both events go out in order from one coroutine. Each carries the same mutable priceMap
        // instance.
        viewModelScope.launch {
            events.send(PurchaseEvent.UpdateViewsWithPrices(priceMap))
            events.send(PurchaseEvent.ToggleCardViews(selectedPlan, priceMap))
        }
    }

    /**
     * change subscription type
     */
    fun onSubscriptionChanged(plan: Plan) {
        // The plan is stored before the event is sent, so the next purchase click and onPurchased
        // use it.
        selectedPlan = plan
        viewModelScope.launch {
            events.send(PurchaseEvent.ToggleCardViews(plan, priceMap))
        }
    }
}
