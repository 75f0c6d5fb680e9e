/*
 * Static image helpers: Uri type lookup, cache file naming, compress format choice, number
 * formatting, decode sample size, matrix-based rotate and flip, color filtering and a fragment
 * transaction. The suspend entry points forward straight to UtilsKt or
 * CompressAlgorithmCoroutineKt, passing the caller's continuation through. Each returns whatever
 * the function it forwards to returns.
 */
package app.imagetools;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.japp.norvozo.R;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ImageUtils {

    @Nullable
    public static final String getFileExtension(@NonNull final Context context, @NonNull final Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The content resolver's MIME type for the uri is mapped to a file extension. The result
        // is null when no extension is registered for that type.
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
    }

    @NonNull
    public static final File createCacheFile(@NonNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A random UUID as the file name keeps separate calls from sharing a file. Only the File
        // object is built here, and nothing is created on disk.
        return new File(context.getCacheDir().getAbsolutePath() + File.separator + UUID.randomUUID());
    }

    @NonNull
    public static final Bitmap.CompressFormat getCompressFormat(@NonNull final String extension) {
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        final String lowerCase = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Any extension other than png or webp, such as jpg or heic, falls back to JPEG.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (Intrinsics.areEqual(lowerCase, "png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        else if (Intrinsics.areEqual(lowerCase, "webp")) {
            // From API 30 the plain WEBP constant is deprecated in favour of explicit lossy and
            // lossless variants, so the lossy one is picked there.
            if (Build.VERSION.SDK_INT >= 30) {
                compressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
            }
            else {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        return compressFormat;
    }

    /**
     * Linearly maps n from the range n2..n3 onto n4..n5. For example, mapRange(5, 0, 10, 100, 200)
     * gives 0.5 * 100 + 100 = 150. Inputs outside n2..n3 extrapolate, and n2 equal to n3 gives a
     * non-finite result.
     */
    public static final float mapRange(final float n, final float n2, final float n3, final float n4, final float n5) {
        final float n6 = (n - n2) / (n3 - n2);
        return n6 * (n5 - n4) + n4;
    }

    @NonNull
    public static final String formatSignedPercent(final float n) {
        // Turns a fraction into a rounded percent with an explicit plus sign for positive values.
        // For example, 0.256 gives "+26", -0.1 gives "-10", and 0.004 rounds to 0 and gives "0".
        final float percent = n * 100;
        if (Float.isNaN(percent)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        final int round = Math.round(percent);
        String string;
        if (round > 0) {
            string = "+" + round;
        }
        else {
            string = String.valueOf(round);
        }
        return string;
    }

    @NonNull
    public static final String formatFileSize(@Nullable final Long n) {
        // A null size shows as "0 KB".
        String str = "0 KB";
        if (n != null) {
            final long longValue = n;
            // Bytes are first truncated to whole kilobytes, and above 1024 KB the size is shown in
            // megabytes with one decimal. For example, 5,500,000 bytes is 5371 KB; 5371 / 1024 *
            // 10 = 52.45 rounds to 52, giving "5.2 MB". At exactly 1024 KB the size still shows as
            // "1024 KB".
            final long n2 = longValue / 1024;
            if (n2 > 1024L) {
                // megabytes rounded to one decimal place
                final double scaled = (float) n2 / 1024.0 * 10.0;
                if (Double.isNaN(scaled)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                str = String.valueOf(Math.round(scaled) / 10.0) + " MB";
            }
            else {
                str = String.valueOf(n2) + " KB";
            }
        }
        return str;
    }

    /**
     * Returns a power of two for use as a decode sample size that keeps the decoded image at least
     * reqWidth by reqHeight. options must already have outWidth and outHeight filled in.
     */
    public static final int calculateInSampleSize(@NonNull final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        Intrinsics.checkNotNullParameter(options, "options");
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // When the image already fits in both dimensions, the sample size stays 1.
        if (height > reqHeight || width > reqWidth) {
            // Example: 4000x3000 requested at 1000x1000 gives halves 2000 and 1500. The sample
            // size 1 passes, so it doubles to 2, and then 1500 / 2 = 750 is below 1000, so the
            // result is 2 and the decoded size is 2000x1500.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // doubles the sample size, at most 24 times, while both halves stay at least the requested size
            for (int step = 1; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth && step <= 24; step++, inSampleSize *= 2) {
            }
        }
        return inSampleSize;
    }

    @NonNull
    public static final Bitmap rotateBitmap(@NonNull final Bitmap bitmap, final float degrees) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final Matrix matrix = new Matrix();
        // createBitmap with the matrix sizes the result to the rotated bounds, so 90 or 270
        // degrees swaps width and height. Passing true for filter smooths the resampling.
        matrix.postRotate(degrees);
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(bitmap, 0, \u2026map.height, matrix, true)");
        return bitmap2;
    }

    @NonNull
    public static final Bitmap flipBitmap(@NonNull final Bitmap bitmap, final boolean horizontal, final boolean vertical) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final Matrix matrix = new Matrix();
        int scaleY = 1;
        int scaleX;
        if (horizontal) {
            scaleX = -1;
        }
        else {
            scaleX = 1;
        }
        if (vertical) {
            scaleY = -1;
        }
        // A scale of -1 mirrors an axis: horizontal mirrors left to right and vertical top to bottom. Setting both
        // gives the same result as a 180 degree rotation.
        matrix.preScale(scaleX, scaleY);
        // The result is a new bitmap covering the whole source, and the source is left unchanged.
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(bitmap, 0, \u2026map.height, matrix, true)");
        return bitmap2;
    }

    @Nullable
    public static final Object saveBitmapToUri(@NonNull final Application application, @Nullable final Bitmap bitmap, @NonNull final Uri uri, @Nullable final String saveDirectoryName, @Nullable final String extension, final int quality, @NonNull final Continuation continuation, final int defaultsMask) {
        // bits in defaultsMask replace arguments with their defaults
        final String extensionOrDefault = (defaultsMask & 0x10) != 0 ? null : extension;
        // Bit 0x10 forces the extension to null and bit 0x20 forces quality to 100. For example, a
        // mask of 0x30 saves with no extension and quality 100 whatever was passed. Other bits are
        // ignored here.
        final int qualityOrDefault = (defaultsMask & 0x20) != 0 ? 100 : quality;
        return UtilsKt.saveBitmapToUri(application, bitmap, uri, saveDirectoryName, extensionOrDefault, qualityOrDefault, continuation);
    }

    @Nullable
    public static final Object copyFileToUri(@NonNull final Context context, @NonNull final File file, @NonNull final Uri uri, @Nullable final String saveDirectoryName, @NonNull final Continuation continuation) {
        return UtilsKt.copyFileToUri(context, file, uri, saveDirectoryName, continuation);
    }

    public static final void replaceFragmentWithAnimation(@NonNull final Fragment fragmentOwner, @NonNull final Fragment fragment, @Nullable final String tag, @Nullable final String name) {
        Intrinsics.checkNotNullParameter(fragmentOwner, "<this>");
        // commitAllowingStateLoss lets the replacement run even after the owner's state has been
        // saved, and addToBackStack under name lets Back undo it.
        fragmentOwner.getParentFragmentManager().beginTransaction()
                // transition animations
                .setCustomAnimations(R.anim.slide_left, R.anim.still_anim, R.anim.still_anim_exit, R.anim.slide_right)
                .replace(R.id.fragment_container_view, fragment, tag)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    @NonNull
    public static final Bitmap applyColorFilter(@NonNull final Bitmap bitmap, @NonNull final ColorMatrixColorFilter colorFilter) {
        // The copy has the source's size and config. Drawing through a Paint with the color matrix
        // filter transforms every pixel while the source bitmap is left unchanged.
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(bmp.width, bmp.height, bmp.config)");
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap2;
    }

    @Nullable
    public static final Object copyExif(@NonNull final Context context, @NonNull final Uri uri, @NonNull final Uri uri2, @NonNull final Continuation continuation) {
        return UtilsKt.copyExif(context, uri, uri2, continuation);
    }

    @Nullable
    public static final Object getImageInfo(@NonNull final Application application, @NonNull final Uri uri, @NonNull final Continuation continuation) {
        return UtilsKt.getImageInfo(application, uri, continuation);
    }

    @Nullable
    public static final Object compressImage(@NonNull final Application application, @NonNull final Uri uri, final long size, final boolean perfectSearch, @NonNull final Continuation continuation) {
        // Compression always runs with the fixed first argument 30 and the label "Compress". size
        // and perfectSearch are passed straight through.
        return CompressAlgorithmCoroutineKt.runCompressAlgorithm(30, size, application, uri, "Compress", perfectSearch, continuation);
    }

    @Nullable
    public static final Object saveBitmap(final int quality, @NonNull final Bitmap.CompressFormat format, @NonNull final Bitmap bitmap, @NonNull final File file, @NonNull final Continuation continuation) {
        return UtilsKt.saveBitmap(quality, format, bitmap, file, continuation);
    }
}
