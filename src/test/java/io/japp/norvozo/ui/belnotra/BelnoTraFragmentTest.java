/*
 * Drives the square-photo tool (id 5) end to end under Robolectric. The square helper picks
 * generated photos and waits for one pager page per photo. It then clicks a background button and
 * the start button, waits for the result screen and decodes each saved file. The first two tests
 * sample pixels of the decoded squares with a colour tolerance, because JPEG output shifts colours
 * slightly. The last test deletes the picked file before starting and expects the failure path.
 */
package io.japp.norvozo.ui.belnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class BelnoTraFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts from a freshly
     * started activity.
     */
    private final MainActivity activity = AppHost.start();

    /** Picks the photos (red left half, blue right half), checks the background button and returns the saved squares. */
    private Bitmap[] square(int backgroundButton, Uri... photos) throws Exception {
        Fragment screen = AppHost.openTool(activity, 5);
        Gallery.pick(activity, screen, photos);
        ViewPager2 pager = screen.requireView().findViewById(R.id.square_viewPager);
        AppHost.runUntil(() -> pager.getAdapter().getItemCount() == photos.length);
        // Repeats the wait's condition, so a pager that never reaches one page per photo fails
        // here with both counts shown.
        assertEquals(photos.length, pager.getAdapter().getItemCount());

        // The background button is clicked before the start button, so the run that start launches
        // uses the chosen background.
        screen.requireView().findViewById(backgroundButton).performClick();
        screen.requireView().findViewById(R.id.square_start_fab).performClick();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof ResultFragment);

        Fragment result = AppHost.screen(activity);
        assertTrue(result instanceof ResultFragment);
        // The result screen gets the saved URIs as an ImageList under "result_data". Its size must
        // equal the photo count, so here no picked photo may be dropped.
        List<Uri> saved = ((ImageList) result.requireArguments().getParcelable("result_data")).getUris();
        assertEquals(photos.length, saved.size());
        Bitmap[] squares = new Bitmap[photos.length];
        for (int i = 0; i < photos.length; i++) {
            File file = Gallery.saved(activity, saved.get(i));
            // The path is also the failure message, so a copy saved in the wrong folder shows
            // where it went.
            assertTrue(file.getPath(), file.getPath().contains("/Pictures/Photo Tools/Square Photo/"));
            squares[i] = BitmapFactory.decodeFile(file.getPath());
        }
        return squares;
    }

    /** Checks the square's size and, for each triple x, y, colour, the colour at x, y (JPEG: near it). */
    private static void assertSquare(Bitmap square, int size, int... pixels) {
        assertEquals(size, square.getWidth());
        assertEquals(size, square.getHeight());
        // Each triple is x, y, expected colour, so the pixels array must hold a multiple of three
        // values or pixels[i + 1] overflows.
        for (int i = 0; i < pixels.length; i += 3) {
            int actual = square.getPixel(pixels[i], pixels[i + 1]);
            int distance = 0;
            // Shifts 0, 8 and 16 take the blue, green and red bytes and leave alpha out. Expected
            // red against actual 0xFFF80403 gives 7 + 4 + 3 = 14 and passes, while red against
            // blue gives 255 + 255 = 510 and fails.
            for (int shift = 0; shift < 24; shift += 8) {
                distance += Math.abs((actual >> shift & 255) - (pixels[i + 2] >> shift & 255));
            }
            assertTrue(Integer.toHexString(actual) + " at " + pixels[i] + "," + pixels[i + 1], distance < 90);
        }
    }

    @Test
    public void putsUprightImagesInTheMiddleOfSquaresOnTheChosenBackground() throws Exception {
        // Stored 80x40 and turned upright by its EXIF tag (rotate 90: 40x80, red on top), and a 60x30 PNG.
        Bitmap[] squares = square(R.id.black_btn, Gallery.photo(activity, "side.jpg", 80, 40, ExifInterface.ORIENTATION_ROTATE_90),
                Gallery.photo(activity, "wide.png", 60, 30, 0));

        // The upright image is 40x80, so the square side is 80 and the image spans x 20 to 59.
        // That puts x 10 on black, (40,10) in the red top and (40,70) in the blue bottom. The
        // 60x30 PNG sits in rows 15 to 44, so (10,30) is red and (50,30) is blue.
        assertSquare(squares[0], 80, 2, 2, Color.BLACK, 77, 77, Color.BLACK, 10, 40, Color.BLACK, 40, 10, Color.RED, 40, 70, Color.BLUE);
        assertSquare(squares[1], 60, 2, 2, Color.BLACK, 57, 57, Color.BLACK, 10, 30, Color.RED, 50, 30, Color.BLUE);
    }

    @Test
    public void blurredBackgroundIsTheImageBlurred() throws Exception {
        Bitmap square = square(R.id.blur_btn, Gallery.photo(activity, "wide.png", 60, 30, 0))[0];

        // Above the image the background is the image stretched over the square, blurred where red meets blue.
        assertSquare(square, 60, 2, 2, Color.RED, 57, 2, Color.BLUE);
        // Column 29 lies next to the red/blue seam at x 30, and row 3 lies above the image band.
        // Both channels above 40 show that the two colours were mixed there.
        int edge = square.getPixel(29, 3);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 40 && Color.blue(edge) > 40);
    }

    @Test
    public void failureShowsErrorToastAndGoesBack() throws Exception {
        Fragment screen = AppHost.openTool(activity, 5);
        Uri gone = Gallery.photo(activity, "gone.png", 20, 20, 0);
        Gallery.pick(activity, screen, gone);
        // The file is deleted after the pick succeeds, so only the work that start launches meets
        // the missing file.
        new File(gone.getPath()).delete();

        screen.requireView().findViewById(R.id.square_start_fab).performClick();
        AppHost.assertFailedBack(activity);
    }
}
