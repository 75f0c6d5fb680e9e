/*
 * Exercises the picking and batch-event handling that the tool screens share. Each test starts
 * with a 40x20 JPEG file in the cache and a 30x60 PNG stored in MediaStore under a content URI.
 * The tests answer the chooser sheet's gallery and camera requests and feed pick results to the
 * view model. They also post ImageProcessingEvents into its event channel to check the progress
 * dialog, toast, navigation to results and behaviour while in the background. tap returns the
 * request recorded after a sheet button click, and emit launches the send in the view model's
 * scope and idles, so the screen reacts before the assertions run.
 */
package photopicker;

import static android.app.Activity.RESULT_OK;
import static android.graphics.Bitmap.CompressFormat.JPEG;
import static android.graphics.Bitmap.CompressFormat.PNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.dialogs.ChooseImageSheet;
import app.dialogs.ProgressDialog;
import app.norvozo.model.ImageItem;
import app.norvozo.model.ImageList;
import app.norvozo.result.ResultFragment;
import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

import testutil.AppHost;

/** Picking images and the batch-job protocol that every tool screen shares, mostly on the compress screen (id 1). */
@RunWith(RobolectricTestRunner.class)
public class BasePhotoPickerFragmentTest {
    /**
     * Set afresh by startWithImages before each test; two tests replace activity with one from
     * their own controller.
     */
    private MainActivity activity;
    private File jpeg;
    private File png;
    private Uri jpegUri;
    private Uri pngUri;

    @Before
    public void startWithImages() throws Exception {
        activity = AppHost.start();
        jpeg = AppHost.image(new File(activity.getCacheDir(), "a.jpg"), JPEG, 40, 20);
        jpegUri = Uri.fromFile(jpeg);
        // The gallery holds the PNG in MediaStore and answers with its content URI.
        png = AppHost.image(new File(activity.getCacheDir(), "b.png"), PNG, 30, 60);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "b.png");
        // The insert yields the content URI a gallery answer carries, and the PNG bytes are copied
        // to it so the app can read the image through the resolver.
        pngUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(pngUri)) {
            Files.copy(png.toPath(), out);
        }
    }

    private BasePhotoPickerFragment openCompress() {
        return (BasePhotoPickerFragment) AppHost.openTool(activity, 1);
    }

    private static ChooseImageSheet sheet(Fragment tool) {
        // Looks the sheet up by the tag it is shown under; null when no sheet is showing, which
        // preselectedImagesSkipTheSheet relies on.
        return (ChooseImageSheet) tool.getChildFragmentManager().findFragmentByTag("ChooseImageBottomSheetDialog");
    }

    /** Taps a button of the chooser sheet and returns the request the app sent. */
    private IntentForResult tap(Fragment tool, int button) {
        sheet(tool).requireView().findViewById(button).performClick();
        // Idling after the click lets the sheet's handler start the request before it is read.
        AppHost.idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void emit(BaseViewModel viewModel, ImageProcessingEvent event) {
        // The Java lambda takes the scope and continuation and passes the continuation to the
        // suspending emit.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getEventChannel().emit(event, continuation));
        // Idling runs the launched coroutine and the screen's reaction to the event.
        AppHost.idle();
    }

    @Test
    public void galleryPickLoadsEachImagesDetailsIntoTheScreen() throws Exception {
        CompressFragment tool = (CompressFragment) openCompress();
        IntentForResult pick = tap(tool, R.id.gallery_button);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The pick request asks for several images from the MediaStore image collection.
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two images are answered through ClipData: the first item comes from newRawUri and the
        // second is added.
        ClipData clip = ClipData.newRawUri("images", jpegUri);
        clip.addItem(new ClipData.Item(pngUri));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, RESULT_OK, answer);
        AppHost.runUntil(() -> tool.binding.compressViewPager.getAdapter().getItemCount() == 2);

        assertEquals(2, tool.binding.compressViewPager.getAdapter().getItemCount());
        // Pending URIs keep the order of the answer.
        assertEquals(List.of(jpegUri, pngUri), tool.getViewModel().getPendingUris());
        ImageItem a = tool.getViewModel().getImageDetails().get(0);
        ImageItem b = tool.getViewModel().getImageDetails().get(1);
        // Size is the file's byte length; format is the CompressFormat detected from the image.
        assertEquals(List.of(JPEG, jpeg.length(), 40, 20), List.of(a.getFormat(), a.getSize(), a.getWidth(), a.getHeight()));
        assertEquals(List.of(PNG, png.length(), 30, 60), List.of(b.getFormat(), b.getSize(), b.getWidth(), b.getHeight()));
    }

    @Test
    public void galleryAnswerWithOneImageInDataIsPicked() throws Exception {
        BasePhotoPickerFragment tool = openCompress();
        IntentForResult pick = tap(tool, R.id.gallery_button);
        // A single image may come back in the intent's data rather than in ClipData.
        shadowOf(activity).receiveResult(pick.intent, RESULT_OK, new Intent().setData(pngUri));
        AppHost.runUntil(() -> tool.getViewModel().getImageDetails().size() == 1);
        assertEquals(List.of(pngUri), tool.getViewModel().getPendingUris());
    }

    @Test
    public void aNewPickCancelsTheLoadOfTheLastOne() throws Exception {
        BaseViewModel viewModel = openCompress().getViewModel();
        viewModel.onImagePickCompleted(List.of(jpegUri));
        // The second pick comes before the first has loaded, so only the PNG's details should
        // remain.
        viewModel.onImagePickCompleted(List.of(pngUri));
        AppHost.runUntil(() -> !viewModel.getImageDetails().isEmpty());
        // Extra idle passes give a late result from the first load time to appear before the count
        // is checked.
        for (int i = 0; i < 5; i++, Thread.sleep(50)) {
            AppHost.idle();
        }
        assertEquals(1, viewModel.getImageDetails().size());
        assertEquals(PNG, viewModel.getImageDetails().get(0).getFormat());
    }

    @Test
    public void recreatedScreenKeepsOneChooserSheet() {
        // A controller of its own is needed to recreate the activity.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.openTool(host.get(), 1);
        host.recreate();
        AppHost.idle();
        List<Fragment> sheets = new ArrayList<>(AppHost.screen(host.get()).getChildFragmentManager().getFragments());
        sheets.removeIf(f -> !(f instanceof ChooseImageSheet));
        // After recreation exactly one sheet is present, not a restored sheet plus a new one.
        assertEquals(1, sheets.size());
    }

    @Test
    public void cameraCapturesIntoPhotoToolsFolderAndPicksIt() {
        BasePhotoPickerFragment tool = openCompress();
        IntentForResult capture = tap(tool, R.id.camera_button);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera tap inserts a MediaStore row for the capture output, so the last insert
        // statement is that row.
        List<InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("IMG_\\d+\\.jpg"));
        assertEquals("Pictures/Photo Tools/Captured Images", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The camera returns no data intent; the pick comes from the EXTRA_OUTPUT URI the app
        // passed.
        shadowOf(activity).receiveResult(capture.intent, RESULT_OK, null);
        AppHost.idle();
        assertEquals(List.of(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), tool.getViewModel().getPendingUris());
    }

    @Test
    public void dismissingTheSheetLeavesTheToolScreen() {
        // Cancelling the sheet without a pick takes the tool screen off and shows the main list.
        sheet(openCompress()).requireDialog().cancel();
        AppHost.idle();
        assertEquals(MainFragment.class, AppHost.screen(activity).getClass());
    }

    @Test
    public void preselectedImagesSkipTheSheet() {
        CompressFragment tool = new CompressFragment();
        Bundle arguments = new Bundle();
        // Images passed under "image_data" become the pending pick directly.
        arguments.putParcelable("image_data", new ImageList(new ArrayList<>(List.of(jpegUri))));
        tool.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, tool).commit();
        AppHost.idle();
        assertNull(sheet(tool));
        assertEquals(List.of(jpegUri), tool.getViewModel().getPendingUris());
    }

    @Test
    public void batchEventsShowProgressThenResultOrFailure() {
        // JobFailed on the compress screen shows the error toast and returns to the main list.
        emit(openCompress().getViewModel(), new ImageProcessingEvent.JobFailed());
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(MainFragment.class, AppHost.screen(activity).getClass());

        // On the resize screen (id 3), whose id goes on to the result screen.
        BasePhotoPickerFragment tool = (BasePhotoPickerFragment) AppHost.openTool(activity, 3);
        // ShowProgressDialog(2) sets the bar's maximum to the job size of 2.
        emit(tool.getViewModel(), new ImageProcessingEvent.ShowProgressDialog(2));
        ProgressDialog dialog = (ProgressDialog) tool.getChildFragmentManager().findFragmentByTag("compress_progress_dialog");
        assertEquals(2, dialog.binding.progressBar.getMax());
        emit(tool.getViewModel(), new ImageProcessingEvent.JobProgress(1, 2));
        // JobProgress(1, 2) shows as "1/2".
        assertEquals("1/2", dialog.binding.progressText.getText().toString());
        ImageList saved = new ImageList(new ArrayList<>(List.of(jpegUri)));
        emit(tool.getViewModel(), new ImageProcessingEvent.JobFinished(saved));
        // JobFinished removes the dialog and opens the result screen.
        assertFalse(dialog.isAdded());
        Fragment result = AppHost.screen(activity);
        assertEquals(ResultFragment.class, result.getClass());
        // The result screen receives the id of the tool that ran the job, 3 here, and the saved
        // list.
        assertEquals(3, result.requireArguments().getInt("fragment_id"));
        assertEquals(saved, result.requireArguments().getParcelable("result_data"));
    }

    /** Events that come while the app is in the background take effect, and show once it is back. */
    @Test
    public void batchEventsInTheBackgroundShowOnReturn() {
        // A controller of its own lets the test pause, stop and resume the activity.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        activity = host.get();
        BasePhotoPickerFragment tool = openCompress();
        // Stopped before the event, so the failure arrives while the app is in the background.
        host.pause().stop();
        emit(tool.getViewModel(), new ImageProcessingEvent.JobFailed());
        host.restart().resume();
        AppHost.idle();
        // After resuming, the failure has taken effect and the main list shows.
        assertEquals(MainFragment.class, AppHost.screen(activity).getClass());

        tool = openCompress();
        host.pause().stop();
        emit(tool.getViewModel(), new ImageProcessingEvent.ShowProgressDialog(1));
        // Progress and finish both arrive while the app is stopped.
        emit(tool.getViewModel(), new ImageProcessingEvent.JobFinished(new ImageList(new ArrayList<>(List.of(jpegUri)))));
        host.restart().resume();
        AppHost.idle();
        assertEquals(ResultFragment.class, AppHost.screen(activity).getClass());
        // On return the result screen shows and no progress dialog is left on the tool.
        assertNull(tool.getChildFragmentManager().findFragmentByTag("compress_progress_dialog"));
    }
}
