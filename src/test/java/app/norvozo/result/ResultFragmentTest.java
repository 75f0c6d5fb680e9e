/*
 * Runs a whole conversion to reach the result screen, then checks its list row, the rating card
 * and the stored preferences. resultScreen writes the launch count and the rate-me flag into the
 * DataStore and serves the kept save bytes under numbered MediaStore image URIs. It then starts
 * the activity, converts one 60x40 photo and waits until the row exists and the stored count has
 * risen. stored reads the current preferences by blocking on the flow's first value. Tests call
 * resultScreen several times, and each call rewrites the preferences before starting again.
 */
package app.norvozo.result;

import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static app.imagetools.PreferencesKt.UpdateDisableRateMe;
import static app.imagetools.PreferencesKt.UpdateLaunchCount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.datastore.preferences.core.PreferencesKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.imagetools.PreferencesManager;
import app.imagetools.UserPreferences;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesManager preferences = new PreferencesManager(app);
    /**
     * The size of this list decides how many content URIs resultScreen registers, one per kept
     * stream.
     */
    private final List<ByteArrayOutputStream> saves = Gallery.keepSaves(app, 3);
    private MainActivity activity;

    private UserPreferences stored() {
        try {
            return BuildersKt.<UserPreferences>runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> FlowKt.first(preferences.getPreferencesFlow(), c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The result screen of a 60x40 photo's conversion with launchCount stored, once it counted the launch. */
    private View resultScreen(int launchCount) throws Exception {
        // Both edits finish before the activity starts, so the screen reads the given count with
        // rate-me enabled; each edit block is passed to DataStore's edit as its transform.
        for (Object edit : new Object[]{UpdateLaunchCount(launchCount), UpdateDisableRateMe(false)}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> PreferencesKt.edit(preferences.getDataStore(), (Function2) edit, c));
        }
        for (int i = 0; i < saves.size(); i++) {
            ByteArrayOutputStream save = saves.get(i);
            // The supplier calls save.toByteArray() at each open, so the resolver serves whatever
            // the app has written into the stream by then; URI n reads stream n-1.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(EXTERNAL_CONTENT_URI + "/" + (i + 1)),
                    () -> new ByteArrayInputStream(save.toByteArray()));
        }
        activity = AppHost.start();
        Fragment screen = AppHost.openTool(activity, 9);
        Gallery.pick(activity, screen, Gallery.photo(activity, "a.jpg", 60, 40, 1));
        ViewPager2 pager = screen.requireView().findViewById(R.id.convert_viewPager);
        AppHost.runUntil(() -> pager.getAdapter().getItemCount() == 1);
        screen.requireView().findViewById(R.id.convert_start_fab).performClick();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof ResultFragment);
        View view = AppHost.screen(activity).requireView();
        RecyclerView list = view.findViewById(R.id.result_list);
        // The wait expects the count to rise by one but stop at 100: a stored 1 becomes 2, and a
        // stored 150 becomes min(151, 100), which is 100.
        AppHost.runUntil(() -> list.getChildCount() == 1 && stored().launchCount == Math.min(launchCount + 1, 100));
        return view;
    }

    @Test
    public void listsSavedImageAndShowsRateCardFromThirdLaunchCountingUpTo100() throws Exception {
        View view = resultScreen(1);
        RecyclerView list = view.findViewById(R.id.result_list);
        // The details line shows width × height, then the saved stream's byte count in the
        // platform's short file-size format.
        assertEquals("60 × 40 · " + Formatter.formatShortFileSize(app, saves.get(0).size()),
                ((TextView) list.getChildAt(0).findViewById(R.id.result_details)).getText().toString());
        // Starting from 1, the count is 2 after this launch and the card stays hidden; starting
        // from 150, it is shown below.
        assertEquals(View.GONE, view.findViewById(R.id.rating_card).getVisibility());
        assertEquals(new UserPreferences(2, false), stored());

        view = resultScreen(150);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rating_card).getVisibility());
        assertEquals(new UserPreferences(100, false), stored());
    }

    @Test
    public void rateCardLeadsToStorePageOrFeedbackMailOrPostpones() throws Exception {
        View view = resultScreen(3);
        // Positive then positive ends with a view intent for the store page, rate-me disabled, the
        // card hidden and the count left at 4.
        view.findViewById(R.id.positive_button).performClick();
        view.findViewById(R.id.positive_button).performClick();
        AppHost.runUntil(() -> stored().disableRateMe);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=io.japp.norvozo", store.getDataString());
        assertEquals(View.GONE, view.findViewById(R.id.rating_card).getVisibility());
        assertEquals(new UserPreferences(4, true), stored());

        view = resultScreen(3);
        // Negative then positive ends with a chooser wrapping a SENDTO intent, and rate-me is
        // disabled here too.
        view.findViewById(R.id.negative_button).performClick();
        view.findViewById(R.id.positive_button).performClick();
        AppHost.runUntil(() -> stored().disableRateMe);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(new UserPreferences(4, true), stored());

        view = resultScreen(3);
        // Negative twice postpones: the stored count drops to -10, rate-me stays enabled and the
        // card hides.
        view.findViewById(R.id.negative_button).performClick();
        view.findViewById(R.id.negative_button).performClick();
        AppHost.runUntil(() -> stored().launchCount == -10);
        assertEquals(View.GONE, view.findViewById(R.id.rating_card).getVisibility());
        assertEquals(new UserPreferences(-10, false), stored());
    }
}
