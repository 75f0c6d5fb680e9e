/*
 * Produces a bitmap of exactly newWidth by newHeight, filled by the source scaled uniformly and
 * centered, with whichever dimension overflows cropped off. It follows the same create, invoke and
 * invokeSuspend chain as the other coroutine bodies, and the drawing happens directly in
 * invokeSuspend.
 */
package app.imagetools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "io.japp.norvozo.utils.UtilsKt$getCenterCropImage$2",
        f = "Utils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CenterCropCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;
    public final int newWidth;
    public final int newHeight;

    public CenterCropCoroutine(Bitmap bitmap, int newWidth, int newHeight, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return new CenterCropCoroutine(this.bitmap, this.newWidth, this.newHeight, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CenterCropCoroutine) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap source = this.bitmap;
        float sourceWidth = (float) source.getWidth();
        float sourceHeight = (float) source.getHeight();
        float ratioX = (float) this.newWidth / sourceWidth;
        float ratioY = (float) this.newHeight / sourceHeight;
        // Taking the larger ratio makes the scaled source cover the whole target in both
        // directions. For example, a 400x200 source going into 100x100 gives ratios 0.25 and 0.5,
        // so the scale is 0.5 and the scaled size is 200x100.
        float scale = Math.max(ratioX, ratioY);
        float scaledWidth = sourceWidth * scale;
        float scaledHeight = scale * sourceHeight;
        // centers the scaled source inside the target size
        float left = ((float) this.newWidth - scaledWidth) / 2.0F;
        float top = ((float) this.newHeight - scaledHeight) / 2.0F;
        // Continuing the example, left is (100 - 200) / 2 = -50 and top is 0. The rect then spans
        // -50 to 150 horizontally, and the 50 pixels past each side fall outside the canvas and
        // are clipped.
        RectF targetRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        // The output keeps the source bitmap's pixel config.
        Bitmap dest = Bitmap.createBitmap(this.newWidth, this.newHeight, source.getConfig());
        Intrinsics.checkNotNullExpressionValue(dest, "createBitmap(newWidth, newHeight, source.config)");
        Canvas canvas = new Canvas(dest);
        // A null source rect draws the whole source, scaled into targetRect.
        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }
}
