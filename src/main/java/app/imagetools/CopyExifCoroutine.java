/*
 * Copies a fixed list of EXIF attributes from the image at inputUri into the image at outputUri
 * and saves them in place. invokeSuspend reads the input through a content stream and opens the
 * output through a read-write file descriptor. It then copies each tag that has a value on the
 * input and calls saveAttributes before closing both. It returns Unit, and returns early without
 * writing when either the stream or the descriptor can't be opened. Exceptions, including checked
 * ones, leave invokeSuspend through rethrowUnchecked.
 */
package app.imagetools;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "io.japp.norvozo.utils.UtilsKt$copyExif$2",
        f = "Utils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CopyExifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri inputUri;
    public final Uri outputUri;
    // These two are read only in the ImageLength and ImageWidth branches of the copy loop. There,
    // a non-null value replaces the tag value read from the input.
    public final Integer imageHeight;
    public final Integer imageWidth;

    public CopyExifCoroutine(Context context, Uri inputUri, Uri outputUri, Integer imageHeight, Integer imageWidth, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return new CopyExifCoroutine(this.context, this.inputUri, this.outputUri, this.imageHeight, this.imageWidth, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CopyExifCoroutine) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        try {
            ResultKt.throwOnFailure(result);
            final InputStream inputStream = this.context.getContentResolver().openInputStream(this.inputUri);
            if (inputStream == null) {
                return Unit.INSTANCE;
            }

            final ExifInterface inputExif = new ExifInterface(inputStream);
            // A tag that has no value on the input is skipped in the loop below, so the output
            // keeps whatever value it already had for that tag.
            final String[] tags = new String[]{"ApertureValue", "DateTime", "DateTimeDigitized", "DateTimeOriginal", "ExposureTime", "Flash", "FocalLength", "GPSAltitude", "GPSAltitudeRef", "GPSDateStamp", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSProcessingMethod", "GPSTimeStamp", "ISOSpeed", "Make", "Model", "SubSecTime", "SubSecTimeDigitized", "SubSecTimeOriginal", "WhiteBalance", "ShutterSpeedValue", "LensModel", "LensMake", "BrightnessValue", "BrightnessValue", "LensSpecification", "LensSerialNumber", "ExposureProgram", "ExposureMode", "FocalLengthIn35mmFilm", "FocalPlaneResolutionUnit", "FocalPlaneXResolution", "FocalPlaneYResolution", "MaxApertureValue"};
            // Mode "rw" opens the output for reading and writing: ExifInterface reads the image
            // through this descriptor and rewrites the file through it.
            final ParcelFileDescriptor descriptor = this.context.getContentResolver().openFileDescriptor(this.outputUri, "rw");
            // The input stream is already open at this point, so it is closed before the early
            // return.
            if (descriptor == null) {
                inputStream.close();
                return Unit.INSTANCE;
            }

            final ExifInterface outputExif = new ExifInterface(descriptor.getFileDescriptor());

            // Each tag is read from the input and written to the output only when its value is
            // non-null.
            for (int index = 0; index < tags.length; index++) {
                String value = inputExif.getAttribute(tags[index]);
                // For the image length tag, a non-null imageHeight replaces the copied value. For
                // example, an imageHeight of 1080 writes "1080".
                if (value != null && Intrinsics.areEqual(tags[index], "ImageLength")) {
                    final String tag = tags[index];
                    String height;
                    if (this.imageHeight != null && (height = this.imageHeight.toString()) != null) {
                        value = height;
                    }

                    outputExif.setAttribute(tag, value);
                } else if (value != null && Intrinsics.areEqual(tags[index], "ImageWidth")) {
                    final String tag = tags[index];
                    String width;
                    if (this.imageWidth != null && (width = this.imageWidth.toString()) != null) {
                        value = width;
                    }

                    outputExif.setAttribute(tag, value);
                } else if (value != null) {
                    outputExif.setAttribute(tags[index], value);
                }
            }

            // setAttribute only collects values. Nothing reaches the output file until
            // saveAttributes writes them through the descriptor.
            outputExif.saveAttributes();
            inputStream.close();
            descriptor.close();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Whatever was thrown reaches the caller unwrapped, so a failing open, read or save
            // keeps its original type.
            throw rethrowUnchecked(throwable);
        }
    }

    // lets checked exceptions pass through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }
}
