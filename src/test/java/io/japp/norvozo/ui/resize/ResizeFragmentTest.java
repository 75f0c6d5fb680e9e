/*
 * Drives the resize tool, row 3 of the main list. It picks gallery photos, types into the percent
 * and pixel fields or moves the seek bar, and checks the sizes in the info text, on the result
 * screen and in the saved files. The screen field is set by open or openTool, and view, text and
 * type read through it, so one of those must run first. type focuses a field, sets its text and
 * then idles the host repeatedly, so watchers and background work settle before the assertions.
 */
package io.japp.norvozo.ui.resize;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class ResizeFragmentTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly started
     * activity.
     */
    private final MainActivity activity = AppHost.start();
    /**
     * Stays null until open or openTool runs; view and text dereference it.
     */
    private Fragment screen;

    private View view(int id) {
        return screen.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Formats the expected info line from the string resource, so the tests compare against the
     * same format the screen uses.
     */
    private String info(int width, int height) {
        return activity.getString(R.string.image_will_be_resized_to, String.valueOf(width), String.valueOf(height));
    }

    /** Opens Resize from the main list and picks uris; returns once the info text shows. */
    private void open(Uri... uris) throws Exception {
        screen = AppHost.openTool(activity, 3);
        Gallery.pick(activity, screen, uris);
        // A non-empty info text marks that the picked images' details have loaded and the fields
        // are filled.
        AppHost.runUntil(() -> !text(R.id.tv_resize_info).isEmpty());
    }

    private void type(int id, String text) throws Exception {
        // The field gets focus before its text changes, as it would when a user types into it.
        view(id).requestFocus();
        ((EditText) view(id)).setText(text);
        // The update clause idles and then sleeps 50 ms, ten times, which gives about half a
        // second for posted and background work to finish.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) {
            AppHost.idle();
        }
    }

    @Test
    public void pickFillsPixelFieldsWithDisplayedSizeOfFirstImageAndKeepsItsRatio() throws Exception {
        // Stored 60x40, EXIF rotated 90 degrees: shown 40x60.
        open(Gallery.photo(activity, "a.jpg", 60, 40, 6), Gallery.photo(activity, "b.png", 10, 10, 0));
        // Only the first image fills the fields. The 60x40 image with EXIF orientation 6 is shown
        // as 40x60, so the width field reads 40 and the height field reads 60.
        assertEquals("40", text(R.id.pixel_width_edit_text));
        assertEquals("60", text(R.id.pixel_height_edit_text));
        // 32x48 is 80 percent of 40x60, the size the info line shows before anything is changed.
        assertEquals(info(32, 48), text(R.id.tv_resize_info));

        // With the ratio kept, the typed width holds for the rotated image too.
        view(R.id.pixel_btn).performClick();
        type(R.id.pixel_width_edit_text, "25");
        // With the 40:60 ratio kept, a width of 25 gives 25 * 60 / 40 = 37.5, shown as 37.
        assertEquals("37", text(R.id.pixel_height_edit_text));
        String row = startAndReadResults(2).get(0);
        // The details string is formatted with an empty third argument, and startsWith skips the
        // size text that follows the dimensions.
        assertTrue(row, row.startsWith(activity.getString(R.string.result_details, 25, 37, "")));
    }

    @Test
    public void seekBarAndTextSetThePercent() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 200, 100, 1));
        SeekBar bar = (SeekBar) view(R.id.resize_seekbar);
        // setProgress reports the change with fromUser false, so the listener is called again with
        // fromUser true, as a drag would.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        // 50 percent of 200x100 is 100x50; the loop waits for that info text before the field is
        // checked.
        AppHost.runUntil(() -> text(R.id.tv_resize_info).equals(info(100, 50)));
        assertEquals("50", text(R.id.resize_edit_text));
        assertEquals(info(100, 50), text(R.id.tv_resize_info));

        // Typing 150 moves the seek bar to 150 and gives 300x150 for the 200x100 image.
        type(R.id.resize_edit_text, "150");
        assertEquals(150, bar.getProgress());
        assertEquals(info(300, 150), text(R.id.tv_resize_info));
    }

    @Test
    public void modeButtonsSwitchTheVisibleLayout() throws Exception {
        // No image is picked, because switching layouts needs only the open screen.
        screen = AppHost.openTool(activity, 3);
        view(R.id.pixel_btn).performClick();
        assertShown(R.id.pixel_layout, R.id.percent_layout);
        view(R.id.percent_btn).performClick();
        assertShown(R.id.percent_layout, R.id.pixel_layout);
    }

    private void assertShown(int shown, int hidden) throws Exception {
        // Waits for the shown layout first, so the hidden one is checked only after the switch has
        // applied.
        AppHost.runUntil(() -> view(shown).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(shown).getVisibility());
        assertEquals(View.GONE, view(hidden).getVisibility());
    }

    @Test
    public void startSavesEveryImageScaledAndOpensResults() throws Exception {
        // Two images, 200x100 and 60x40, both shown as stored (orientations 1 and 0).
        open(Gallery.photo(activity, "a.jpg", 200, 100, 1), Gallery.photo(activity, "b.png", 60, 40, 0));
        type(R.id.resize_edit_text, "50");
        List<String> rows = startAndReadResults(2);
        // At 50 percent the rows read 100x50 and 30x20, in pick order.
        assertTrue(rows.get(0), rows.get(0).startsWith(activity.getString(R.string.result_details, 100, 50, "")));
        assertTrue(rows.get(1), rows.get(1).startsWith(activity.getString(R.string.result_details, 30, 20, "")));
        // Two files in the Resize folder, one for each picked image.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Tools/Resize").list().length);
    }

    /** Starts the job and returns the rows (width × height · size) of the result screen. */
    private List<String> startAndReadResults(int count) throws Exception {
        view(R.id.resize_start_fab).performClick();
        List<String> rows = new ArrayList<>();
        // Each pass rebuilds the row list from scratch, and the lambda is called repeatedly until
        // the count matches.
        AppHost.runUntil(() -> {
            rows.clear();
            // While the resize screen still shows, result is null and the loop adds no rows.
            View result = AppHost.screen(activity) instanceof ResultFragment ? AppHost.screen(activity).getView() : null;
            RecyclerView list = result == null ? null : result.findViewById(R.id.result_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                rows.add(((TextView) list.getChildAt(i).findViewById(R.id.result_details)).getText().toString());
            }
            // Rows are read from the list's laid-out children, so only rows on screen are counted.
            return rows.size() == count;
        });
        // Repeated after the wait so that a run ending without enough rows fails here with the
        // counts shown.
        assertEquals(count, rows.size());
        return rows;
    }

    @Test
    public void failureShowsErrorToastAndGoesBack() throws Exception {
        Uri gone = Gallery.photo(activity, "gone.jpg", 20, 20, 1);
        open(gone);
        // The backing file is removed after the pick has loaded, so the job fails when it reads
        // the image.
        new File(gone.getPath()).delete();
        view(R.id.resize_start_fab).performClick();
        AppHost.assertFailedBack(activity);
    }

    /** Percent 1..200, pixels 1..10000; without keep-ratio the sides are free. */
    @Test
    public void fieldsAreClampedAndRatioCanBeLetGo() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 200, 100, 1));
        SeekBar bar = (SeekBar) view(R.id.resize_seekbar);
        // 0 is raised to the lower bound of 1, and 999 is cut to the upper bound of 200.
        type(R.id.resize_edit_text, "0");
        assertEquals(1, bar.getProgress());
        type(R.id.resize_edit_text, "999");
        assertEquals(200, bar.getProgress());

        view(R.id.pixel_btn).performClick();
        // Width 20000 is cut to 10000, and the 200:100 ratio then gives a height of 5000.
        type(R.id.pixel_width_edit_text, "20000");
        assertEquals("5000", text(R.id.pixel_height_edit_text));
        // Height 0 is raised to 1, and the ratio gives a width of 2.
        type(R.id.pixel_height_edit_text, "0");
        assertEquals("2", text(R.id.pixel_width_edit_text));

        // Turning the ratio switch off makes the sides independent, so typing height 70 leaves
        // width 30, and the result is 30x70.
        view(R.id.pixel_ratio_switch).performClick();
        type(R.id.pixel_width_edit_text, "30");
        type(R.id.pixel_height_edit_text, "70");
        assertEquals("30", text(R.id.pixel_width_edit_text));
        String row = startAndReadResults(1).get(0);
        assertTrue(row, row.startsWith(activity.getString(R.string.result_details, 30, 70, "")));
    }
}
