/*
 * Tests the extract-colours tool (id 8). A 200x100 half-red, half-blue photo is picked and shown
 * in the image view, and the list fills with swatch rows, each text "name  #hex" on the swatch
 * colour. Tapping the red row copies its code to the clipboard and shows a snackbar. extract
 * starts a new activity and sets the field, so every test calls it first.
 */
package io.japp.norvozo.ui.extractcolors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class ExtractColorsFragmentTest {
    /**
     * Set by extract. Tests read views and the clipboard through it.
     */
    private MainActivity activity;

    /** Opens extract colours from the main list, picks a photo, left half red, right half blue, and waits for the list. */
    private RecyclerView extract() throws Exception {
        activity = AppHost.start();
        Fragment screen = AppHost.openTool(activity, 8);
        Gallery.pick(activity, screen, Gallery.photo(activity, "blocks.png", 200, 100, 0));
        RecyclerView list = screen.requireView().findViewById(R.id.color_rv);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() > 0);
        // One more idle after items exist lets the RecyclerView lay out its rows, which the tests
        // read through getChildCount.
        AppHost.idle();
        return list;
    }

    @Test
    public void pickedImageShowsAndItsSwatchesFillTheList() throws Exception {
        RecyclerView list = extract();
        ImageView image = activity.findViewById(R.id.imageView);
        // The image view must carry no tint once the photo is shown.
        assertNull(image.getImageTintList());
        // Glide cross-fades from the placeholder to the loaded bitmap.
        Bitmap shown = ((BitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1)).getBitmap();
        // Mid-height pixels: the leftmost must be exactly red and the rightmost exactly blue,
        // since the PNG is lossless.
        assertEquals(0xFFFF0000, shown.getPixel(0, shown.getHeight() / 2));
        assertEquals(0xFF0000FF, shown.getPixel(shown.getWidth() - 1, shown.getHeight() / 2));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is the row text plus its background as hex, e.g. "Red  #FF0000 on
            // fff80000", with two spaces after the name.
            rows.add(((TextView) row.findViewById(R.id.item_text)).getText() + " on "
                    + Integer.toHexString(((ColorDrawable) row.getBackground()).getColor()));
        }
        // Palette keeps 5 bits a channel: the red block's swatch is F80000, named after the nearest listed #FF0000.
        assertTrue(rows.toString(), rows.contains("Red  #FF0000 on fff80000"));
        // Likewise the blue swatch is 0000f8 while its named colour is #0000FF.
        assertTrue(rows.toString(), rows.contains("Blue  #0000FF on ff0000f8"));
    }

    @Test
    public void tapOnASwatchCopiesItsCodeAndShowsASnackbar() throws Exception {
        RecyclerView list = extract();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The trailing space matches only rows whose name is exactly Red, not longer names
            // that start with those letters.
            if (((TextView) row.findViewById(R.id.item_text)).getText().toString().startsWith("Red ")) {
                row.performClick();
            }
        }
        AppHost.idle();
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("Color code", clip.getDescription().getLabel().toString());
        // The copied code is the swatch's own F80000 in upper case, not the #FF0000 of its name.
        assertEquals("#F80000", clip.getItemAt(0).getText().toString());
        // The snackbar is found through the material library's text view id.
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Color code copied", snackbar.getText().toString());
    }
}
