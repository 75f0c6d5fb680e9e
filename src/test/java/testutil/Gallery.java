package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Plays the device's gallery in tests: makes photos, answers the app's pick request, finds what the app saved. */
public final class Gallery {
    private Gallery() {
    }

    /** A photo in the cache dir, red left half, blue right half: PNG for a .png name, else JPEG with that EXIF orientation. */
    public static Uri photo(Context context, String name, int width, int height, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        File file = new File(context.getCacheDir(), name);
        boolean png = name.endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (!png) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Taps the gallery button of the screen's chooser sheet and picks uris in the gallery it opens. */
    public static void pick(MainActivity activity, Fragment screen, Uri... uris) {
        DialogFragment sheet = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("ChooseImageBottomSheetDialog");
        sheet.requireDialog().findViewById(R.id.gallery_button).performClick();
        AppHost.idle();
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        AppHost.idle();
    }

    /** The bytes of the app's next count image saves to MediaStore are kept here, in insert order. */
    public static List<ByteArrayOutputStream> keepSaves(Context context, int count) {
        List<ByteArrayOutputStream> saves = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shadowOf(context.getContentResolver()).registerOutputStream(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i), out);
            saves.add(out);
        }
        return saves;
    }

    /** The file behind the MediaStore uri of an image that the app saved. */
    public static File saved(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }
}
