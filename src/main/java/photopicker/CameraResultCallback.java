package photopicker;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the camera (IMAGE_CAPTURE): on RESULT_OK the image written to the fragment's imageUri
 * is picked. Without a picture the screen is left, as when the chooser sheet is dismissed.
 */
public final class CameraResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BasePhotoPickerFragment host;

    public CameraResultCallback(BasePhotoPickerFragment host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK && host.imageUri != null) {
            uris.add(host.imageUri);
        }
        deliver(host, uris);
    }

    static void deliver(BasePhotoPickerFragment fragment, List<Uri> uris) {
        if (uris.isEmpty()) {
            fragment.getParentFragmentManager().popBackStack();
            return;
        }
        fragment.getViewModel().onImagePickCompleted(uris);
        fragment.onImagesPicked(uris);
    }
}
