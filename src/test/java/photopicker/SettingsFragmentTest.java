/*
 * Checks the settings screen end to end under Robolectric. The main toolbar's settings action
 * opens it, its own toolbar shows the settings title, and clicking that toolbar's image button
 * brings back the main list screen. AppHost starts the activity, drains the main looper after each
 * action and reports which fragment fills the container.
 */
package photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void settingsHasTitledToolbarWhoseUpReturnsToMenu() {
        MainActivity activity = AppHost.start();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The fragment change runs through the main looper, so it must be drained before the new
        // screen's view can be looked up.
        AppHost.idle();
        Toolbar bar = AppHost.screen(activity).requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.settings), bar.getTitle().toString());

        // The up arrow is found by type rather than by id: each ImageButton child of the toolbar
        // gets a click.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        AppHost.idle();
        assertTrue(AppHost.screen(activity) instanceof MainFragment);
    }
}
