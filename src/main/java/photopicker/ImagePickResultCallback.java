package photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

/**
 * Answer of the gallery pick (ACTION_PICK): every chosen image, from clipData or data, becomes the
 * picked list. Without a choice the screen is left, as when the chooser sheet is dismissed.
 */
public final class ImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BasePhotoPickerFragment host;

    public ImagePickResultCallback(BasePhotoPickerFragment host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        ArrayList<Uri> uris = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        CameraResultCallback.deliver(host, uris);
    }
}
