/*
 * Tests the crop tool (id 2), which hands the image to uCrop's UCropActivity. The crop helper
 * picks a URI, captures the intent the main activity starts for a result, and builds UCropActivity
 * from it. The finish helper passes that activity's result code and intent back to the main
 * activity and waits for the expected screen. The tests cover the request's cached input and
 * options, saving a rotated and cropped area, cancel and unreadable input, and the rotate, aspect
 * and zoom controls, reading uCrop's fields such as mGestureCropImageView directly.
 */
package io.japp.norvozo.ui.crop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;
import testutil.Gallery;

@RunWith(RobolectricTestRunner.class)
public class CropFragmentTest {
    private final MainActivity activity = AppHost.start();
    /**
     * Holds the request from the latest crop call. finish hands this same intent to receiveResult,
     * so the result is paired with the request that started it.
     */
    private Intent cropRequest;

    /** Opens crop from the main list, picks uri and starts the crop screen the app asks for. */
    private UCropActivity crop(Uri uri) throws Exception {
        Gallery.pick(activity, AppHost.openTool(activity, 2), uri);
        // Waits until the activity has started something for a result;
        // getNextStartedActivityForResult then removes it from the queue.
        AppHost.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // setup takes the activity through create, start and resume, so its views exist before the
        // test touches them.
        return Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
    }

    private void finish(UCropActivity ucrop, Class<?> screen) throws Exception {
        // UCropActivity must have finished itself, through done, back or an error, before its
        // result is forwarded.
        assertTrue(ucrop.isFinishing());
        shadowOf(activity).receiveResult(cropRequest, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        AppHost.runUntil(() -> screen.isInstance(AppHost.screen(activity)));
        assertTrue(screen.isInstance(AppHost.screen(activity)));
    }

    /** Drags one finger across view at height y from fromX to toX. */
    private static void drag(View view, float y, float fromX, float toX) {
        // Every event shares one timestamp. MOVE and UP both carry toX, so the drag is a single
        // step from fromX to toX.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, toX, y, 0));
        }
    }

    @Test
    public void pickCopiesImageToCacheAndOpensCropScreenWithFragmentsOptions() throws Exception {
        Uri picked = Gallery.photo(activity, "a.jpg", 60, 40, 1);
        UCropActivity ucrop = crop(picked);
        Uri input = cropRequest.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The request's input is a different URI under the cache dir with the same bytes as the
        // picked file, so uCrop works on a copy.
        assertNotEquals(picked, input);
        assertTrue(input.getPath().startsWith(activity.getCacheDir().getPath()));
        assertArrayEquals(Files.readAllBytes(new File(picked.getPath()).toPath()), Files.readAllBytes(new File(input.getPath()).toPath()));
        assertEquals("Crop Photo", ((TextView) ucrop.findViewById(R.id.ucrop_title)).getText().toString());
        // 1 is only the fallback, so a missing toolbar colour extra fails the comparison.
        assertEquals(activity.getColor(R.color.black), cropRequest.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 1));
        assertTrue(ucrop.mGestureCropImageView.freeStyleCrop);
    }

    @Test
    public void doneSavesChosenAreaAndRotationInSourceFormatListsItAndRemovesCacheFile() throws Exception {
        UCropActivity ucrop = crop(Gallery.photo(activity, "a.jpg", 80, 40, 1));
        ucrop.findViewById(R.id.ucrop_rotate_90).performClick();
        RectF area = ucrop.mGestureCropImageView.mCropRect;
        // Starts at the crop rectangle's top-right corner and drags to the top centre.
        drag(ucrop.mGestureCropImageView, area.top, area.right, area.centerX());
        ucrop.findViewById(R.id.ucrop_done).performClick();
        finish(ucrop, ResultFragment.class);

        List<Uri> result = ((ImageList) AppHost.screen(activity).requireArguments().getParcelable("result_data")).getUris();
        assertEquals(1, result.size());
        File file = Gallery.saved(activity, result.get(0));
        assertTrue(file.getPath(), file.getPath().contains("/Pictures/Photo Tools/Crop/") && file.getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Byte 1 of a JPEG is 0xD8, the second byte of its start marker, so the saved file is JPEG
        // in content and not just in name.
        assertEquals((byte) 0xD8, bytes[1]);
        Bitmap cropped = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Turned a quarter right, the left red half is on top; the crop keeps the left half of the frame.
        assertEquals("20x20", cropped.getWidth() + "x" + cropped.getHeight());
        // (10,3) near the top must be red and (10,16) near the bottom blue, each with at most 60
        // of the other channel.
        assertTrue(Color.red(cropped.getPixel(10, 3)) > 200 && Color.blue(cropped.getPixel(10, 3)) < 60);
        assertTrue(Color.blue(cropped.getPixel(10, 16)) > 200 && Color.red(cropped.getPixel(10, 16)) < 60);
        // The cached output file named in the request must be gone after saving.
        assertFalse(new File(((Uri) cropRequest.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()).exists());
    }

    @Test
    public void cancelOrUnreadableImageGoesBackWithoutSaving() throws Exception {
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        Files.write(broken.toPath(), "no image".getBytes());
        UCropActivity ucrop = crop(Uri.fromFile(broken));
        // The text file already yields RESULT_ERROR after setup, before any user action.
        assertEquals(UCrop.RESULT_ERROR, shadowOf(ucrop).getResultCode());
        finish(ucrop, MainFragment.class);

        ucrop = crop(Gallery.photo(activity, "a.jpg", 60, 40, 1));
        ucrop.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ucrop).getResultCode());
        finish(ucrop, MainFragment.class);
        // Neither the error path nor the cancel path may create the Crop output folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Tools/Crop").exists());
    }

    @Test
    public void cropControlsChangeTheImageView() throws Exception {
        UCropActivity ucrop = crop(Gallery.photo(activity, "a.jpg", 80, 40, 1));
        GestureCropImageView image = ucrop.mGestureCropImageView;
        TextView angle = ucrop.findViewById(R.id.ucrop_angle_text);

        ucrop.findViewById(R.id.ucrop_rotate_90).performClick();
        assertEquals(90, image.getCurrentAngle(), 0.1);
        assertEquals("90.0°", angle.getText().toString());
        ucrop.findViewById(R.id.ucrop_reset_rotate).performClick();
        assertEquals(0, image.getCurrentAngle(), 0.1);
        // The regex accepts both "0.0°" and "-0.0°", so a reset that leaves negative zero still
        // passes.
        assertTrue(angle.getText().toString().matches("-?0\\.0°"));

        View square = ucrop.mCropAspectRatioViews.get(1);
        square.performClick();
        assertTrue(square.isSelected() && !ucrop.mCropAspectRatioViews.get(0).isSelected());
        // The second aspect view must give a crop rectangle whose width and height differ by at
        // most 1 pixel.
        assertEquals(image.mCropRect.width(), image.mCropRect.height(), 1);

        View rotateWheel = ucrop.findViewById(R.id.ucrop_rotate_wheel);
        // An 84-pixel drag (100 to 184) on the rotate wheel is expected to yield 2.0° here.
        drag(rotateWheel, 5, 100, 184);
        assertEquals(2, image.getCurrentAngle(), 0.1);

        float scale = image.getCurrentScale();
        View zoomWheel = ucrop.findViewById(R.id.ucrop_zoom_wheel);
        // Only the direction is checked: a rightward drag on the zoom wheel must raise the scale.
        drag(zoomWheel, 5, 10, 310);
        assertTrue(image.getCurrentScale() > scale);
    }
}
