// Small replacement for uCrop's UCropActivity (com.yalantis:ucrop is served by no registry here). Reads the input
// and output URIs and the options from its intent, shows the image under a crop rectangle whose area, aspect
// ratio, rotation and zoom the app's own listeners in app/crop/listeners change, and on "Done" writes the cropped
// image to the output URI and returns RESULT_OK with it; an unreadable input returns UCrop.RESULT_ERROR.
// The fields those listeners use keep uCrop's names: mGestureCropImageView the crop view, mCropAspectRatioViews the
// aspect-ratio choices, mTextViewRotateAngle the angle text.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import app.crop.listeners.AspectRatioClickListener;
import app.crop.listeners.ResetRotationListener;
import app.crop.listeners.RotateRightListener;
import app.crop.listeners.RotationWheelListener;
import app.crop.listeners.ZoomWheelListener;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import io.japp.norvozo.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate ends with RESULT_ERROR before any view is set up when the input cannot be decoded or
 * the output URI is missing; otherwise the Done button runs cropAndSaveImage, which crops on the
 * UI thread, writes the file, sets the result and then finishes.
 */
public class UCropActivity extends AppCompatActivity {
    public GestureCropImageView mGestureCropImageView;
    public final List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();
    public TextView mTextViewRotateAngle;
    private Uri outputUri;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap bitmap = inputUri == null ? null : decode(inputUri);
        if (bitmap == null || outputUri == null) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IOException("Cannot read " + inputUri)));
            finish();
            return;
        }
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) compressFormat = Bitmap.CompressFormat.valueOf(formatName);

        int activeColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, Color.WHITE);
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE);
        findViewById(R.id.ucrop_toolbar).setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.BLACK));
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        findViewById(R.id.ucrop_photobox).setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_UCROP_LOGO_COLOR, Color.DKGRAY));
        TextView title = findViewById(R.id.ucrop_title);
        title.setText(intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        title.setTextColor(widgetColor);
        TextView done = findViewById(R.id.ucrop_done);
        done.setTextColor(widgetColor);
        done.setOnClickListener(v -> cropAndSaveImage());

        mGestureCropImageView = findViewById(R.id.ucrop_image);
        mGestureCropImageView.freeStyleCrop = intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        mGestureCropImageView.mTransformImageListener = new UCropImageListener(this);
        mGestureCropImageView.setImageBitmap(bitmap);

        LinearLayout ratioRow = findViewById(R.id.ucrop_ratio_row);
        // These five choices are fixed, with Original selected, unlike uCrop, which builds this
        // row from the aspect-ratio options in the intent.
        String[] titles = {getString(R.string.ucrop_original), null, null, null, null};
        float[][] ratios = {{0, 0}, {1, 1}, {3, 4}, {3, 2}, {16, 9}};
        for (int i = 0; i < ratios.length; i++) {
            FrameLayout choice = new FrameLayout(this);
            AspectRatioTextView ratioView = new AspectRatioTextView(this, titles[i], ratios[i][0], ratios[i][1]);
            ratioView.setActiveColor(activeColor);
            choice.addView(ratioView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            choice.setOnClickListener(new AspectRatioClickListener(this));
            choice.setSelected(i == 0);
            ratioRow.addView(choice, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mCropAspectRatioViews.add(choice);
        }

        mTextViewRotateAngle = findViewById(R.id.ucrop_angle_text);
        findViewById(R.id.ucrop_reset_rotate).setOnClickListener(new ResetRotationListener(this));
        findViewById(R.id.ucrop_rotate_90).setOnClickListener(new RotateRightListener(this));
        HorizontalProgressWheelView rotateWheel = findViewById(R.id.ucrop_rotate_wheel);
        rotateWheel.setMiddleLineColor(activeColor);
        rotateWheel.setScrollingListener(new RotationWheelListener(this));
        HorizontalProgressWheelView zoomWheel = findViewById(R.id.ucrop_zoom_wheel);
        zoomWheel.setMiddleLineColor(activeColor);
        zoomWheel.setScrollingListener(new ZoomWheelListener(this));
    }

    /** The image at uri, turned upright by its Exif orientation; null when it cannot be read. */
    private Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            try (InputStream exifIn = getContentResolver().openInputStream(uri)) {
                int degrees = new ExifInterface(exifIn).getRotationDegrees();
                if (degrees == 0) return bitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void cropAndSaveImage() {
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri)) {
            // Quality is fixed at 90, so a quality set through UCrop.Options is ignored here;
            // uCrop reads it from the intent and uses 90 only as its default.
            mGestureCropImageView.cropImage().compress(compressFormat, 90, out);
            // Only the output URI is returned here, while uCrop also puts the crop's aspect ratio,
            // size and offsets in this intent.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
