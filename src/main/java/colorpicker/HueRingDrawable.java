/*
 * Paints a hue wheel with a white center on each draw, inside the largest circle that fits the
 * bounds. Shaders are rebuilt on every draw, so a bounds change takes effect on the next one. The
 * bitmap passed to the constructor is not drawn by draw. Alpha and color filter reach only the hue
 * layer.
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws a hue wheel that fades to white towards its center.
 */
public final class HueRingDrawable extends BitmapDrawable {
    /**
     * Carries the hue shader, and is the only paint setAlpha and setColorFilter change, so the
     * white fade stays at full strength.
     */
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HueRingDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Geometry comes from the bounds, not the bitmap size: 200x100 bounds give center (100,
        // 50) and radius 50.
        int width = getBounds().width();
        int height = getBounds().height();
        float centerX = width * 0.5f;
        float centerY = height * 0.5f;
        float radius = Math.min(width, height) * 0.5f;

        // Red at both ends closes the wheel without a seam; the stops are spaced about one sixth
        // apart.
        int[] colors = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        float[] positions = {0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f};

        SweepGradient sweepShader = new SweepGradient(centerX, centerY, colors, positions);
        this.sweepPaint.setShader(sweepShader);

        // Opaque white at the center fades to fully transparent white at the radius, so the middle
        // turns white while the rim shows pure hue.
        RadialGradient radialShader = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(radialShader);

        // The fade must be drawn after the hues so that it lies on top of them.
        canvas.drawCircle(centerX, centerY, radius, this.sweepPaint);
        canvas.drawCircle(centerX, centerY, radius, this.radialPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.sweepPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.sweepPaint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final int getOpacity() {
        // The corners outside the wheel are transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
