/*
 * Turns a fragment-result request into an action on the host BasePhotoPickerFragment. It uses the
 * host's imagePickLauncher and cameraLauncher and writes the capture target into the host's
 * imageUri. A launch failure in either picker branch shows a long Toast, prints the stack trace
 * and records the exception with FirebaseCrashlytics, then returns without rethrowing.
 */
package photopicker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import crashlytics.FirebaseCrashlytics;

import java.io.File;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Branches on "choose_image_request_type": 1 opens the image picker, 2 starts the camera, and 3
 * pops the fragment off its parent's back stack. Any other value is ignored.
 */
public final class PhotoPickerCallback implements FragmentResultListener {
    public final BasePhotoPickerFragment host;

    public PhotoPickerCallback(BasePhotoPickerFragment host) {
        this.host = host;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        BasePhotoPickerFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        // A bundle without the key yields getInt's default of 0, which falls to the default branch
        // and does nothing.
        switch (bundle.getInt("choose_image_request_type")) {
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", fragment.allowsMultiple());
                    fragment.imagePickLauncher.launch(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(fragment.getContext(), "Please install a Photo Viewer app from the Play Store first.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 2:
                StringBuilder captureFolder = new StringBuilder();
                String picturesDir = Environment.DIRECTORY_PICTURES;
                // With DIRECTORY_PICTURES as "Pictures" and File.separator as "/", the capture
                // folder is Pictures/Photo Tools/Captured Images.
                String relativePath = captureFolder
                        .append(picturesDir)
                        .append(File.separator)
                        .append("Photo Tools")
                        .append(File.separator)
                        .append("Captured Images")
                        .toString();
                StringBuilder fileName = new StringBuilder();
                // The file name comes from the current time in milliseconds; a clock reading of
                // 12345 gives IMG_12345.jpg.
                String displayName = fileName.append("IMG_").append(System.currentTimeMillis()).append(".jpg").toString();
                ContentResolver resolver = fragment.requireContext().getContentResolver();
                Intrinsics.checkNotNullExpressionValue(resolver, "requireContext().contentResolver");
                Uri contentUri;
                // On API 29 and up, the image is registered in MediaStore with its display name,
                // MIME type and relative path, and the row URI that insert returns, which can be
                // null, becomes the output target.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues valueMap = new ContentValues();
                    valueMap.put("_display_name", displayName);
                    valueMap.put("mime_type", "image/jpeg");
                    valueMap.put("relative_path", relativePath);
                    contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valueMap);
                } else {
                    // below method is for devices with OS lower then 10
                    File rootDir = Environment.getExternalStoragePublicDirectory(relativePath);
                    // mkdirs returns false both when the folder already exists and when creation
                    // fails, and its result is not used here.
                    rootDir.mkdirs();
                    File file = new File(rootDir, displayName);
                    // The FileProvider authority is the app's package name plus ".provider", and
                    // it has to match a provider declared for the app or getUriForFile throws.
                    contentUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireActivity().getPackageName() + ".provider", file);
                }

                // imageUri is set before the launch, so it holds the new URI even when the camera
                // launch then fails.
                fragment.imageUri = contentUri;
                try {
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    captureIntent.putExtra("output", contentUri);
                    fragment.cameraLauncher.launch(captureIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(fragment.requireContext(), "Please install a Camera app from the Play Store first", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 3:
                // popBackStack only enqueues the pop, which then runs asynchronously.
                fragment.getParentFragmentManager().popBackStack();
                return;
            default:
                return;
        }
    }
}
