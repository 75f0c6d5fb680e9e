/*
 * Checks that starting the app asks the native ad loader for one ad and leaves ten items in the
 * menu list. It then checks that once the subscription flag is stored, a second start asks for no
 * further ad.
 */
package io.japp.norvozo.ui.main;

import static org.junit.Assert.assertEquals;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    @Test
    public void adsAreAskedUntilPurchasedAndNoAdRowShowsWithoutAnAd() {
        // The loader's counter is static, so the test reads it first and checks only the change,
        // which makes earlier starts in the same run irrelevant.
        int asked = ads.NativeAdLoader.requests;
        MainActivity activity = AppHost.start();
        assertEquals(asked + 1, ads.NativeAdLoader.requests);
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.menu_list)).getAdapter().getItemCount());

        // commit() writes synchronously, so the next start already sees the flag; the counter must
        // then stay at asked + 1.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("purchase_subs", true).commit();
        AppHost.start();
        assertEquals(asked + 1, ads.NativeAdLoader.requests);
    }
}
