/*
 * Opens the remove-ads screen from the main toolbar. It checks that with no plan offered the price
 * is empty and buying changes nothing. After the fake billing client offers a monthly plan,
 * choosing its card and buying finishes the screen and sets only the subscription flag. The offer
 * and next purchase are held on PlayBillingClient, which the @After method resets between tests.
 */
package io.japp.norvozo.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import billing.PlayBillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @After
    public void unpaid() {
        PlayBillingClient.reset();
    }

    /**
     * The toolbar action only records the start intent, so the support screen is built by hand
     * from that intent and idled until it settles.
     */
    private static SupportActivity removeAds(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.action_remove_ads, 0);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.idle();
        return support;
    }

    @Test
    public void unpaidUntilChosenOfferedPlanIsBoughtAndAcknowledged() throws Exception {
        MainActivity main = AppHost.start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        SupportActivity support = removeAds(main);
        // No SkuDetails has been offered yet, so the monthly price stays empty.
        assertEquals("", support.binding.monthlyPrice.getText().toString());
        support.binding.purchaseButton.performClick();
        AppHost.idle();
        // Without a plan the screen stays open and neither purchase flag is stored.
        assertFalse(support.isFinishing());
        assertFalse(prefs.getBoolean("purchase_subs", false) || prefs.getBoolean("purchase_in_app", false));

        // price_amount_micros 1990000 is 1.99 in millionths.
        PlayBillingClient.offer(new SkuDetails("{\"productId\":\"product_monthly\",\"type\":\"subs\",\"price\":\"$1.99\",\"price_amount_micros\":1990000}"));
        // A new support screen is opened so that it reads the plan offered after the first one was
        // built.
        support = removeAds(main);
        assertEquals("$1.99", support.binding.monthlyPrice.getText().toString());
        support.binding.monthlyCard.performClick();
        PlayBillingClient.setNextPurchase(new Purchase("{\"productId\":\"product_monthly\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig"));
        support.binding.purchaseButton.performClick();
        // Finishing marks the end of the purchase flow; the test waits for it before reading the
        // flags.
        AppHost.runUntil(support::isFinishing);
        assertTrue(support.isFinishing());
        assertTrue(prefs.getBoolean("purchase_subs", false));
        // Only the subscription flag is set, not the in-app one.
        assertFalse(prefs.getBoolean("purchase_in_app", false));
    }
}
