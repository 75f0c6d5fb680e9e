/*
 * Tests the compress tool (id 1), which works in a quality mode (0 to 100, set by seek bar or
 * text) or a size mode (a target in KB or MB). The helpers open the tool with picked URIs and wait
 * for one pager page each, type into the value field, start the run and wait for ResultFragment,
 * then read back the saved copies. Expected sizes come from jpegSize, which uses the same Bitmap
 * JPEG encoder, so they can be compared byte for byte. The screen field must be set by open, or
 * reassigned, before view or text is called.
 */
package io.japp.norvozo.ui.compress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class CompressFragmentTest {
    private final MainActivity activity = AppHost.start();
    /**
     * The helpers read from this field, so it is reassigned after the test navigates back to the
     * compress screen.
     */
    private Fragment screen;

    private View view(int id) {
        return screen.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void open(Uri... uris) throws Exception {
        screen = AppHost.openTool(activity, 1);
        Gallery.pick(activity, screen, uris);
        ViewPager2 pager = (ViewPager2) view(R.id.compress_viewPager);
        AppHost.runUntil(() -> pager.getAdapter().getItemCount() == uris.length);
    }

    private void await(int id, int visibility) throws Exception {
        AppHost.runUntil(() -> view(id).getVisibility() == visibility);
        assertEquals(visibility, view(id).getVisibility());
    }

    private void type(String text) throws Exception {
        ((EditText) view(R.id.compress_edit_text)).setText(text);
        // The sleep sits in the update clause, so ten idle passes alternate with 50 ms pauses,
        // about half a second in all. This gives work posted after the text change time to reach
        // the seek bar before the test reads it.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) {
            AppHost.idle();
        }
    }

    private void startAndWaitForResults() throws Exception {
        view(R.id.compress_start_fab).performClick();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof ResultFragment);
        assertTrue(AppHost.screen(activity) instanceof ResultFragment);
    }

    /** Writes a JPEG of random pixels and returns it decoded. */
    private Bitmap noise(File file, int side) throws Exception {
        int[] pixels = new int[side * side];
        // Seeded with 7, the noise, and with it every expected size, is the same on each run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // ORing in 0xff000000 makes each pixel fully opaque, whatever the random bits were.
            pixels[i] = 0xff000000 | random.nextInt();
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Returns the decoded file rather than the in-memory bitmap, so expected sizes are
        // computed from the pixels the tool will read after the quality-100 round trip.
        return BitmapFactory.decodeFile(file.getPath());
    }

    private static int jpegSize(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Byte count of the encoding at the given quality, used as the expected output size.
        return out.size();
    }

    /** The bytes of the index-th copy that the result screen lists, which lies in Pictures/Photo Tools/Compress. */
    private byte[] saved(int index) throws Exception {
        // In these tests the index follows pick order. bySizeCopiesAreNeverAboveTheTarget relies
        // on this when it compares saved(1) with the second pick.
        Uri uri = ((ImageList) AppHost.screen(activity).requireArguments().getParcelable("result_data")).getUris().get(index);
        File file = Gallery.saved(activity, uri);
        // Checks the parent folder's ending, so the copy must sit directly in Compress and not in
        // a subfolder.
        assertTrue(file.getPath(), file.getParent().endsWith("Pictures/Photo Tools/Compress"));
        return Files.readAllBytes(file.toPath());
    }

    private static String dimensions(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void pickShowsPreviewsWithTabDots() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1), Gallery.photo(activity, "b.png", 20, 20, 0));
        assertEquals(View.VISIBLE, view(R.id.compress_tab_layout).getVisibility());
    }

    @Test
    public void seekBarAndTextSetTheQuality() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1));
        SeekBar bar = (SeekBar) view(R.id.compress_seekbar);
        bar.setProgress(30);
        // The listener is invoked by hand with fromUser true, as a user drag would do. It must
        // then copy 30 into the text field.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30, true);
        assertEquals("30", text(R.id.compress_edit_text));
        type("150");
        // 150 exceeds the 0 to 100 quality range, and the bar ends at 100, so text above the range
        // is clamped rather than rejected.
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void sizeModeShowsKeepDimensionsRowAndUnitMenu() throws Exception {
        open(Gallery.photo(activity, "a.jpg", 40, 20, 1));
        view(R.id.by_size_button).performClick();
        // Size mode shows the keep-dimensions row and fills the field with 200 KB.
        await(R.id.ll_dimen_check_container, View.VISIBLE);
        assertEquals("200", text(R.id.compress_edit_text));
        assertEquals("KB", text(R.id.percent_tv));

        view(R.id.percent_tv).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is fired through the shadow's listener, as a real menu click would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.size_mb));
        AppHost.runUntil(() -> text(R.id.percent_tv).equals("MB"));
        assertEquals("0.2", text(R.id.compress_edit_text));
        type("1.5");
        // The bar counts KB at 1024 per MB. 1.5 MB sets progress to 1.5 × 1024 = 1536, and
        // converting the other way, 200 KB / 1024 ≈ 0.195 shows as 0.2.
        assertEquals(1536, ((SeekBar) view(R.id.compress_seekbar)).getProgress());

        view(R.id.by_quality_button).performClick();
        await(R.id.ll_dimen_check_container, View.GONE);
    }

    @Test
    public void startSavesCopiesAtTheQualityAndOpensResults() throws Exception {
        File file = new File(activity.getCacheDir(), "noise.jpg");
        // The expected size is taken before the tool runs: the decoded 100x100 noise encoded at
        // quality 10. The saved copy must match it exactly in length and keep 100x100.
        int expected = jpegSize(noise(file, 100), 10);
        open(Uri.fromFile(file));
        type("10");
        startAndWaitForResults();
        assertEquals("100x100", dimensions(saved(0)));
        assertEquals(expected, saved(0).length);
    }

    @Test
    public void failureShowsErrorToastAndGoesBack() throws Exception {
        Uri gone = Gallery.photo(activity, "gone.jpg", 20, 20, 1);
        open(gone);
        new File(gone.getPath()).delete();
        view(R.id.compress_start_fab).performClick();
        AppHost.assertFailedBack(activity);
    }

    /** Downsampled unless original dimensions are kept; a file under the target is copied as is. */
    @Test
    public void bySizeCopiesAreNeverAboveTheTarget() throws Exception {
        File file = new File(activity.getCacheDir(), "noise.jpg");
        // The target is the 300x300 noise's size at quality 20, rounded down to whole KB, so it
        // can sit slightly below that encoding.
        int targetKb = jpegSize(noise(file, 300), 20) / 1024;
        Uri small = Gallery.photo(activity, "small.png", 20, 20, 0);
        open(Uri.fromFile(file), small);
        view(R.id.by_size_button).performClick();
        await(R.id.ll_dimen_check_container, View.VISIBLE);
        type(String.valueOf(targetKb));
        startAndWaitForResults();
        assertTrue(saved(0).length <= targetKb * 1024);
        assertNotEquals("300x300", dimensions(saved(0)));
        // The small PNG is expected back byte for byte, because a file already under the target is
        // copied unchanged.
        assertArrayEquals(Files.readAllBytes(new File(small.getPath()).toPath()), saved(1));

        // Back from the result screen returns to CompressFragment with size mode and the target
        // still set. Only the keep-dimensions row is then toggled.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof CompressFragment);
        screen = AppHost.screen(activity);
        view(R.id.ll_dimen_check_container).performClick();
        startAndWaitForResults();
        assertTrue(saved(0).length <= targetKb * 1024);
        // With dimensions kept, the copy stays 300x300 and must still fit the target.
        assertEquals("300x300", dimensions(saved(0)));
    }
}
