/*
 * Checks the exit sheet that opens on back from the main menu. It must show with an empty ad
 * container, cancelling it must leave the activity running, and its exit button must finish the
 * activity.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppExitBottomSheetDialogTest {

    private static AppExitBottomSheetDialog backOnMainMenu(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        // The sheet lives in the current screen's child fragment manager, tagged with its class
        // name.
        return (AppExitBottomSheetDialog) AppHost.screen(activity).getChildFragmentManager()
                .findFragmentByTag("AppExitBottomSheetDialog");
    }

    @Test
    public void backShowsExitSheetWithoutAdThatDismissingKeepsAndExitCloses() {
        MainActivity activity = AppHost.start();
        AppExitBottomSheetDialog sheet = backOnMainMenu(activity);
        assertTrue(sheet.requireDialog().isShowing());
        assertEquals(0, ((ViewGroup) sheet.requireView().findViewById(R.id.ad_container)).getChildCount());

        sheet.requireDialog().cancel();
        AppHost.idle();
        assertFalse(activity.isFinishing());

        // A second back press opens the sheet again so its exit button can be tapped.
        backOnMainMenu(activity).requireView().findViewById(R.id.btn_exit).performClick();
        AppHost.idle();
        assertTrue(activity.isFinishing());
    }
}
