/*
 * Opens the super zoom tool, row 10 of the main list, and picks a 1200x800 photo tagged rotate 90.
 * It checks that the zoom view shows the photo upright and that the plus and minus buttons change
 * the scale by 0.5 while keeping the centre. It also checks that back returns to the main list.
 * showSidewaysPhoto sets the shared frame and canvas, and the tests redraw into them after each
 * tap so that the view applies its pending changes.
 */
package io.japp.norvozo.ui.superzoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.ui.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class SuperZoomFragmentTest {
    private final MainActivity activity = AppHost.start();
    private SuperZoomFragment screen;
    /**
     * Sized to the zoom view; tests read pixels from it after each draw.
     */
    private Bitmap frame;
    private Canvas canvas;

    /** Opens super zoom and picks a photo taken sideways: stored 1200x800, EXIF rotate 90. */
    private SubsamplingScaleImageView showSidewaysPhoto() throws Exception {
        screen = (SuperZoomFragment) AppHost.openTool(activity, 10);
        Gallery.pick(activity, screen, Gallery.photo(activity, "side.jpg", 1200, 800, ExifInterface.ORIENTATION_ROTATE_90));
        SubsamplingScaleImageView view = screen.binding.imageView;
        // createBitmap needs a positive size, so the view must already be laid out once the pick
        // returns.
        frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frame);
        // The host draws no frames: one is drawn each turn, as the screen would.
        AppHost.runUntil(() -> {
            view.draw(canvas);
            // The loop ends once the view reports that its image is loaded and ready.
            return view.isReady();
        });
        // One more draw after readiness, so the frame holds the displayed image.
        view.draw(canvas);
        return view;
    }

    @Test
    public void pickedImageShowsWithItsExifOrientation() throws Exception {
        SubsamplingScaleImageView view = showSidewaysPhoto();

        assertEquals(View.GONE, screen.binding.placeholderImageView.getVisibility());
        assertTrue(view.isReady());
        // The view applies the 90 degrees read from the EXIF tag.
        assertEquals(90, view.getAppliedOrientation());
        // Stored red left and blue right; turned upright it shows red on top, blue below, filling the view's height.
        int top = frame.getPixel(frame.getWidth() / 2, 50);
        int bottom = frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 50);
        // The hex colour is the failure message, so a wrong pixel shows its value.
        assertTrue(Integer.toHexString(top), Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue(Integer.toHexString(bottom), Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    @Test
    public void plusAndMinusScaleByHalfAboutTheCentreKeptWhenReady() throws Exception {
        SubsamplingScaleImageView view = showSidewaysPhoto();
        float start = view.getScale();
        // The fragment's stored centre must already be set once the view is ready.
        PointF centre = screen.center;
        assertNotNull(centre);

        screen.binding.plusFab.performClick();
        // As in showSidewaysPhoto, a frame is drawn so that the new scale and centre take effect
        // before they are read.
        view.draw(canvas);
        assertEquals(start + 0.5f, view.getScale(), 0.001f);
        // The centre may drift by up to half a pixel; the scale must match within 0.001.
        assertEquals(centre.x, view.getCenter().x, 0.5f);
        assertEquals(centre.y, view.getCenter().y, 0.5f);

        screen.binding.minusFab.performClick();
        view.draw(canvas);
        // Minus undoes the plus step, returning to the starting scale.
        assertEquals(start, view.getScale(), 0.001f);
    }

    @Test
    public void backButtonReturnsToMainList() throws Exception {
        showSidewaysPhoto();

        screen.binding.backButton.performClick();
        // Idling lets the fragment transaction for the back tap run.
        AppHost.idle();

        assertTrue(AppHost.screen(activity) instanceof MainFragment);
    }
}
