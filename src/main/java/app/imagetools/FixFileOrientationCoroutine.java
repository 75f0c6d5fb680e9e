/*
 * Reads the EXIF orientation of a file and returns the given bitmap turned to match it, using the
 * rotate and flip helpers in ImageUtils. The usual create, invoke and invokeSuspend chain applies,
 * and invokeSuspend reads the tag and transforms the bitmap without suspending.
 */
package app.imagetools;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "io.japp.norvozo.utils.UtilsKt$fixBitmapOrientation$4",
        f = "Utils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FixFileOrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;
    public final File file;

    public FixFileOrientationCoroutine(Bitmap bitmap, File file, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.file = file;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return new FixFileOrientationCoroutine(this.bitmap, this.file, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((FixFileOrientationCoroutine) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        try {
            ResultKt.throwOnFailure(result);
            final ExifInterface exif = new ExifInterface(this.file.getAbsolutePath());
            // When the tag is missing the orientation defaults to 1, which falls to the default
            // branch and returns the bitmap untouched.
            final int orientation = exif.getAttributeInt("Orientation", 1);
            Bitmap oriented;
            // The values map as follows: 2 mirrors left to right, 3 rotates 180 degrees, 4 mirrors
            // top to bottom, 6 rotates 90 degrees and 8 rotates 270 degrees. 1, 5, 7 and any other
            // value return the input bitmap object itself, not a copy.
            switch (orientation) {
                case 2:
                    oriented = ImageUtils.flipBitmap(this.bitmap, true, false);
                    break;
                case 3:
                    oriented = ImageUtils.rotateBitmap(this.bitmap, 180.0F);
                    break;
                case 4:
                    oriented = ImageUtils.flipBitmap(this.bitmap, false, true);
                    break;
                case 5:
                case 7:
                default:
                    oriented = this.bitmap;
                    break;
                case 6:
                    oriented = ImageUtils.rotateBitmap(this.bitmap, 90.0F);
                    break;
                case 8:
                    oriented = ImageUtils.rotateBitmap(this.bitmap, 270.0F);
            }

            // In the transformed cases this is a new bitmap from ImageUtils, and the original
            // bitmap is left as it was.
            return oriented;
        } catch (Throwable throwable) {
            // Failures, such as an IOException when the file can't be read, propagate with their
            // original type.
            throw rethrowUnchecked(throwable);
        }
    }

    // lets checked exceptions pass through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
