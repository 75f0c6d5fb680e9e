/*
 * Tests the convert tool (id 9). Three picks are made, one of them a text file named .jpg, and are
 * saved as WebP. Each saved file must lie in Pictures/Photo Tools/Convert, end in .webp and start
 * with a RIFF…WEBP header. The file also covers the deleted-file failure path and the back buttons
 * of tools 9 and 5.
 */
package io.japp.norvozo.ui.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class ConvertFragmentTest {
    private final MainActivity activity = AppHost.start();

    @Test
    public void savesPickedImagesInChosenFormatSkippingOneThatDoesNotDecode() throws Exception {
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        // The file has a .jpg name but holds text, so it cannot be decoded as an image.
        Files.write(broken.toPath(), "no image".getBytes());
        Fragment screen = AppHost.openTool(activity, 9);
        Gallery.pick(activity, screen, Gallery.photo(activity, "a.jpg", 60, 40, 1), Uri.fromFile(broken),
                Gallery.photo(activity, "b.png", 30, 50, 0));
        ViewPager2 pager = screen.requireView().findViewById(R.id.convert_viewPager);
        AppHost.runUntil(() -> pager.getAdapter().getItemCount() == 3);
        // The undecodable file still gets a pager page, so it is only dropped when saving, which
        // leaves 2 results.
        assertEquals(3, pager.getAdapter().getItemCount());

        // Picks the output format before start, so the run uses WebP.
        screen.requireView().findViewById(R.id.webp_btn).performClick();
        screen.requireView().findViewById(R.id.convert_start_fab).performClick();
        AppHost.runUntil(() -> AppHost.screen(activity) instanceof ResultFragment);

        Fragment result = AppHost.screen(activity);
        assertTrue(result instanceof ResultFragment);
        List<Uri> saved = ((ImageList) result.requireArguments().getParcelable("result_data")).getUris();
        assertEquals(2, saved.size());
        for (Uri uri : saved) {
            File file = Gallery.saved(activity, uri);
            assertTrue(file.getPath(), file.getPath().contains("/Pictures/Photo Tools/Convert/") && file.getName().endsWith(".webp"));
            // ISO-8859-1 maps each byte to one character. A WebP file begins with "RIFF", four
            // size bytes, then "WEBP", 12 bytes in all.
            String header = new String(Files.readAllBytes(file.toPath()), 0, 12, "ISO-8859-1");
            assertTrue(header, header.startsWith("RIFF") && header.endsWith("WEBP"));
        }
    }

    @Test
    public void failureShowsErrorToastAndGoesBack() throws Exception {
        Fragment screen = AppHost.openTool(activity, 9);
        Uri gone = Gallery.photo(activity, "gone.jpg", 20, 20, 1);
        Gallery.pick(activity, screen, gone);
        // Deleting after the pick means only the conversion started by the fab hits the missing
        // file.
        new File(gone.getPath()).delete();

        screen.requireView().findViewById(R.id.convert_start_fab).performClick();
        AppHost.assertFailedBack(activity);
    }

    @Test
    public void backButtonsOfConvertAndSquarePhotoReturnToMainList() throws Exception {
        // Both tools share one activity. The assertion after each back press confirms the main
        // list is showing before the next openTool. An image is picked first, so the back button
        // is pressed with content loaded.
        for (int tool : new int[] {9, 5}) {
            Fragment screen = AppHost.openTool(activity, tool);
            Gallery.pick(activity, screen, Gallery.photo(activity, "a.jpg", 20, 20, 1));
            screen.requireView().findViewById(R.id.backButton).performClick();
            AppHost.idle();
            assertTrue(AppHost.screen(activity) instanceof MainFragment);
        }
    }
}
