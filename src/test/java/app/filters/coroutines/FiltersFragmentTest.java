/*
 * Drives the filters tool under Robolectric through one shared path. open picks the photos and
 * waits until the view model holds details for each of them. chooseGrayscaleAndSave then taps the
 * first filter row, checks the preview's colour matrix and saves, waiting for the expected next
 * screen. One test checks that each saved file is grey and lies under the filter folder. The other
 * deletes the only source file after it was loaded, so saving fails and the app shows an error
 * toast on the main screen.
 */
package app.filters.coroutines;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class FiltersFragmentTest {
    private final MainActivity activity = AppHost.start();
    private FiltersFragment screen;

    private void open(Uri... uris) throws Exception {
        screen = (FiltersFragment) AppHost.openTool(activity, 12);
        Gallery.pick(activity, screen, uris);
        // Waiting on the view model's count, not just the pick, keeps later taps from racing the
        // asynchronous load. open must run before the other helper because it sets screen.
        AppHost.runUntil(() -> screen.getViewModel2().getImageDetails().size() == uris.length);
    }

    /** Taps the filter list's first row, Grayscale, and saves all. */
    private void chooseGrayscaleAndSave(Class<?> then) throws Exception {
        RecyclerView filters = screen.requireView().findViewById(R.id.rv_filters);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // must have drawn its first row by this point.
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageView preview = screen.requireView().findViewById(R.id.imageView);
        AppHost.runUntil(() -> preview.getColorFilter() != null);
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) preview.getColorFilter()).getColorMatrix(shown);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 yields the luminance-weighted grey matrix, and the 1e-4 tolerance absorbs
        // float rounding between the two builds of it.
        grey.setSaturation(0);
        assertArrayEquals(grey.getArray(), shown.getArray(), 1e-4f);

        screen.requireView().findViewById(R.id.fab_save_filters).performClick();
        // then is the screen expected after saving: the result screen when saving works, the main
        // screen when it fails.
        AppHost.runUntil(() -> then.isInstance(AppHost.screen(activity)));
        assertTrue(then.isInstance(AppHost.screen(activity)));
    }

    @Test
    public void choosingGrayscaleFiltersPreviewAndSaveAllWritesGreyImages() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1), Gallery.photo(activity, "b.png", 30, 30, 0));
        chooseGrayscaleAndSave(ResultFragment.class);

        List<Uri> result = ((ImageList) AppHost.screen(activity).requireArguments().getParcelable("result_data")).getUris();
        assertEquals(2, result.size());
        for (Uri uri : result) {
            File file = Gallery.saved(activity, uri);
            assertTrue(file.getPath(), file.getPath().contains("/Pictures/Photo Tools/Filter/"));
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            int pixel = saved.getPixel(2, 2);
            // A grey pixel has equal channels, and the tolerance of 8 allows for lossy encoding
            // and rounding pulling them slightly apart.
            assertEquals(Color.red(pixel), Color.green(pixel), 8);
            assertEquals(Color.red(pixel), Color.blue(pixel), 8);
        }
    }

    @Test
    public void saveFailureShowsErrorToastAndGoesBack() throws Exception {
        Uri gone = Gallery.photo(activity, "gone.jpg", 20, 20, 1);
        open(gone);
        // Deleting only after open means the image was already listed, so only the save step can
        // fail.
        new File(gone.getPath()).delete();
        chooseGrayscaleAndSave(MainFragment.class);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
