/*
 * Checks the main list: ten rows with fixed ids and titles in order, and that each id opens its
 * own fragment. IDS and SCREENS are parallel arrays, so the screen at index i belongs to the id at
 * index i. The other tests pass these same ids to openTool.
 */
package io.japp.norvozo.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adjust.AdjustFragment;
import app.filters.coroutines.FiltersFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.belnotra.BelnoTraFragment;
import io.japp.norvozo.ui.colorpicker.ColorPickerFragment;
import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.convert.ConvertFragment;
import io.japp.norvozo.ui.crop.CropFragment;
import io.japp.norvozo.ui.extractcolors.ExtractColorsFragment;
import io.japp.norvozo.ui.resize.ResizeFragment;
import io.japp.norvozo.ui.superzoom.SuperZoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Ids are not positions. For example, position 2 (Convert) has id 9, and positions 5 and 6
     * have ids 11 and 12.
     */
    private static final long[] IDS = {1, 2, 9, 3, 5, 11, 12, 4, 8, 10};
    private static final Class<?>[] SCREENS = {CompressFragment.class, CropFragment.class, ConvertFragment.class,
            ResizeFragment.class, BelnoTraFragment.class, AdjustFragment.class, FiltersFragment.class,
            ColorPickerFragment.class, ExtractColorsFragment.class, SuperZoomFragment.class};

    @Test
    public void startsOnTheMainListOfTenTools() {
        MainActivity activity = AppHost.start();
        assertEquals(MainFragment.class, AppHost.screen(activity).getClass());
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.menu_list)).getAdapter();
        assertEquals(10, adapter.getItemCount());
        long[] ids = new long[10];
        String[] titles = new String[10];
        for (int position = 0; position < 10; position++) {
            // getItemId gives each row's stable id, compared in row order with IDS.
            ids[position] = adapter.getItemId(position);
            // Titles are read from the laid-out row views, not from the adapter's data.
            titles[position] = ((TextView) AppHost.row(activity, position).findViewById(R.id.menu_title)).getText().toString();
        }
        assertArrayEquals(IDS, ids);
        assertArrayEquals(new String[]{"Compress", "Crop", "Convert", "Resize", "Square Photo", "Adjust", "Filters",
                "Color Picker", "Extract Colors", "Super Zoom"}, titles);
    }

    @Test
    public void eachRowOpensItsTool() {
        for (int i = 0; i < IDS.length; i++) {
            // Each tool is opened from a freshly started activity, so every opening begins on the
            // main list. The id is cast to int for openTool.
            assertEquals("tool " + IDS[i], SCREENS[i], AppHost.openTool(AppHost.start(), (int) IDS[i]).getClass());
        }
    }
}
