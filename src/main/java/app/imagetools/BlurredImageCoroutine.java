/*
 * Scales a bitmap to a given size and blurs it with the RenderScript blur intrinsic, as a
 * coroutine body that runs once. The constructor captures the source bitmap, the target size, the
 * context and the radius. create copies those captured values into a fresh instance bound to a new
 * continuation. invoke calls create and then invokeSuspend, which does all the work without
 * suspending and returns a new blurred bitmap.
 */
package app.imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

@DebugMetadata(
        c = "io.japp.norvozo.utils.UtilsKt$getBlurredImage$2",
        f = "Utils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BlurredImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;
    public final int destWidth;
    public final int destHeight;
    public final Context context;
    public final float radius;

    public BlurredImageCoroutine(float radius, int destWidth, int destHeight, Context context, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        this.context = context;
        this.radius = radius;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> completion) {
        return new BlurredImageCoroutine(this.radius, this.destWidth, this.destHeight, this.context, this.bitmap, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((BlurredImageCoroutine) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        // Scaling happens before blurring, so the blur's cost depends on destWidth by destHeight
        // rather than on the source size. Passing false for filter picks nearest-neighbour
        // sampling.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(this.bitmap, this.destWidth, this.destHeight, false);
        Intrinsics.checkNotNullExpressionValue(inputBitmap, "createScaledBitmap(image\u2026Width, destHeight, false)");
        // outputBitmap starts as a copy of the scaled input. It serves only as the destination
        // that tmpOut's pixels are copied back into.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        Intrinsics.checkNotNullExpressionValue(outputBitmap, "createBitmap(inputBitmap)");
        RenderScript rs = RenderScript.create(this.context);
        // The element type U8_4 is four 8-bit channels per pixel.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // The radius is clamped into 0 to 25 before it is set, so 40 becomes 25 and -3 becomes 0.
        theIntrinsic.setRadius(RangesKt.coerceIn(this.radius, 0.0F, 25.0F));
        theIntrinsic.setInput(tmpIn);
        // forEach runs the blur over tmpIn and writes the result into tmpOut. copyTo then moves
        // those pixels into outputBitmap.
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // The blur's native resources are released once the pixels are back in outputBitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
