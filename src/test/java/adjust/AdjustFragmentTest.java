/*
 * Robolectric tests of the Adjust tool screen. Each test opens the tool on a generated photo and
 * waits for its single preview page. It then drives the adjustment list, the save button or the
 * back button, and checks the preview filter, the saved file or where navigation lands. The
 * helpers share the screen field, which open sets, so open must run before tapRow or page.
 */
package adjust;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.adjust.AdjustViewModel;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class AdjustFragmentTest {
    /**
     * Built per test instance, so every test starts from a fresh activity.
     */
    private final MainActivity activity = AppHost.start();
    private AdjustFragment screen;

    private void open(Uri uri) throws Exception {
        screen = (AdjustFragment) AppHost.openTool(activity, 11);
        Gallery.pick(activity, screen, uri);
        ViewPager2 pager = screen.requireView().findViewById(R.id.viewPager);
        // Loading is asynchronous, so waiting for exactly one page means the picked photo has
        // reached the pager.
        AppHost.runUntil(() -> pager.getAdapter().getItemCount() == 1);
    }

    /** Taps the adjustment row at position; row 4 is brightness +50. */
    private void tapRow(int position) {
        RecyclerView rows = screen.requireView().findViewById(R.id.rv_main);
        // Scrolling and idling first gets the row laid out, since an off-screen position has no
        // view holder and the click would hit null.
        rows.scrollToPosition(position);
        AppHost.idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private ImageView page() {
        // A ViewPager2's first child is its internal RecyclerView, and the holder is null until
        // page 0 is bound, so callers poll until it is not.
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.requireView().findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.item_image);
    }

    private static float[] matrix(Object filter) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
        // The 4x5 matrix comes back as 20 floats, row by row, and index 4 is the red channel's
        // constant offset.
        return matrix.getArray();
    }

    @Test
    public void tappingAnAdjustmentRedrawsThePreviewThroughTheBuiltFilter() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1));
        assertEquals(15, ((RecyclerView) screen.requireView().findViewById(R.id.rv_main)).getAdapter().getItemCount());
        tapRow(4);
        AppHost.runUntil(() -> page() != null && page().getColorFilter() != null);

        AdjustViewModel vm = (AdjustViewModel) screen.getViewModel();
        // The test expects the tap on row 4 to show up as progress 50 on adjustment 0.
        assertEquals(50, vm.getAdjustments().get(0).getProgress());
        float[] shown = matrix(page().getColorFilter());
        // The preview must carry the view model's own built filter, compared element by element to
        // within 1e-4.
        assertArrayEquals(matrix(vm.buildColorFilter()), shown, 1e-4f);
        assertEquals(64, shown[4], 1e-3f);
    }

    @Test
    public void saveWritesAdjustedImageAndResultListsIt() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1));
        tapRow(4);
        screen.requireView().findViewById(R.id.fab_save_image).performClick();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof ResultFragment);

        List<Uri> result = ((ImageList) AppHost.screen(activity).requireArguments().getParcelable("result_data")).getUris();
        assertEquals(1, result.size());
        File file = Gallery.saved(activity, result.get(0));
        assertTrue(file.getPath(), file.getPath().contains("/Pictures/Photo Tools/Adjust/"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Pixel (5, 10) must keep red above 230 while green lands within 16 of 64, that is between
        // 48 and 80.
        int red = saved.getPixel(5, 10);
        assertTrue(Color.red(red) > 230);
        assertEquals(64, Color.green(red), 16);
    }

    @Test
    public void failureShowsErrorToastAndGoesBackAndBackButtonReturnsToMenu() throws Exception {
        Uri gone = Gallery.photo(activity, "gone.jpg", 20, 20, 1);
        open(gone);
        // Deleting the source after it has loaded makes the save step fail.
        new File(gone.getPath()).delete();
        screen.requireView().findViewById(R.id.fab_save_image).performClick();
        AppHost.assertFailedBack(activity);

        open(Gallery.photo(activity, "a.jpg", 20, 20, 1));
        screen.requireView().findViewById(R.id.backButton).performClick();
        AppHost.idle();
        assertTrue(AppHost.screen(activity) instanceof MainFragment);
    }
}
