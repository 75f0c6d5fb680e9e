/*
 * Checks the colour picker tool (id 4). After a 400x200 half-red, half-blue photo is picked, the
 * placeholder hides and the ColorPickerView shows the photo as its palette. A tap on the red half
 * then fills the swatch, the hex text and the colour name, and sets their text colour. A separate
 * test presses the back button of tools 4 and 8.
 */
package io.japp.norvozo.ui.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.skydoves.colorpickerview.ColorPickerView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerFragmentTest {
    /**
     * Both fields are set by pickPhoto, so each test that reads them must call it first. The
     * back-button test uses its own local activity instead.
     */
    private MainActivity activity;
    private View screen;

    /** Opens the colour picker from the main list and picks a 400x200 photo, left half red, right half blue. */
    private ColorPickerView pickPhoto() throws Exception {
        activity = AppHost.start();
        Fragment picker = AppHost.openTool(activity, 4);
        Gallery.pick(activity, picker, Gallery.photo(activity, "blocks.png", 400, 200, 0));
        screen = picker.requireView();
        // The placeholder turning GONE is what the helper waits on. Only after that does it return
        // the picker view for further checks.
        AppHost.runUntil(() -> screen.findViewById(R.id.placeholderImageView).getVisibility() == View.GONE);
        return screen.findViewById(R.id.colorPickerView);
    }

    @Test
    public void pickedImageBecomesThePaletteAndHidesThePlaceholder() throws Exception {
        ColorPickerView colorPicker = pickPhoto();
        assertEquals(View.GONE, screen.findViewById(R.id.placeholderImageView).getVisibility());
        // The palette bitmap is read from the picker's first child ImageView. Its full 400x200
        // size shows that the photo was not scaled down.
        Bitmap palette = ((BitmapDrawable) ((ImageView) colorPicker.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(400, palette.getWidth());
        assertEquals(200, palette.getHeight());
        assertEquals(0xFFFF0000, palette.getPixel(10, 10));
        assertEquals(0xFF0000FF, palette.getPixel(390, 10));
    }

    @Test
    public void tapShowsColourHexNearestNameAndContrastText() throws Exception {
        ColorPickerView colorPicker = pickPhoto();
        // A quarter of the width at half the height lands in the left half, which is red.
        float x = colorPicker.getWidth() * 0.25f;
        float y = colorPicker.getHeight() * 0.5f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time form a tap with no movement.
        colorPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        colorPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        TextView name = screen.findViewById(R.id.colorNameTv);
        // The name text is what the checks depend on, and empty means it has not been shown yet.
        AppHost.runUntil(() -> name.getText().length() > 0);
        assertEquals(0xFFFF0000, ((ColorDrawable) screen.findViewById(R.id.colorView).getBackground()).getColor());
        assertEquals("#FFFF0000", ((TextView) screen.findViewById(R.id.hexText)).getText().toString());
        assertEquals("Red", name.getText().toString());
        // 0x99FFFFFF is white at alpha 0x99 (153 of 255), the text colour expected on this red
        // swatch.
        assertEquals(0x99FFFFFF, name.getCurrentTextColor());
        assertEquals(0x99FFFFFF, ((TextView) screen.findViewById(R.id.colorCodeTv)).getCurrentTextColor());
    }

    @Test
    public void backButtonsOfBothScreensReturnToTheMainList() {
        // Per MainFragmentTest's table, id 4 is Color Picker and id 8 is Extract Colors. Each loop
        // pass starts a new activity, so the first tool's navigation cannot affect the second.
        for (int tool : new int[]{4, 8}) {
            MainActivity main = AppHost.start();
            AppHost.openTool(main, tool).requireView().findViewById(R.id.backButton).performClick();
            AppHost.idle();
            assertEquals("tool " + tool, MainFragment.class, AppHost.screen(main).getClass());
        }
    }
}
