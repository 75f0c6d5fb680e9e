package hostshadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's RenderScript blur, which Robolectric runs as a no-op (forEach leaves the
 * output unchanged). It blurs the input allocation's bitmap into the output allocation's bitmap (an
 * allocation made by Allocation.createFromBitmap shares its bitmap) with a Gaussian of the set radius.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap source = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap target = ReflectionHelpers.getField(output, "mBitmap");
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The same kernel as RenderScript's: sigma 0.4 r + 0.6 over r pixels on each side.
        int r = (int) Math.ceil(radius);
        double sigma = 0.4 * radius + 0.6;
        double[] kernel = new double[2 * r + 1];
        double sum = 0;
        for (int i = -r; i <= r; i++) {
            kernel[i + r] = Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + r];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        pixels = pass(pass(pixels, width, height, kernel, 1, width), width, height, kernel, width, height);
        target.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** One direction of the separable blur; step 1 runs along rows, step width along columns. */
    private static int[] pass(int[] in, int width, int height, double[] kernel, int step, int length) {
        int[] out = new int[in.length];
        int r = kernel.length / 2;
        for (int p = 0; p < in.length; p++) {
            int pos = step == 1 ? p % width : p / width;
            double a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int q = p + (Math.min(Math.max(pos + k, 0), length - 1) - pos) * step;
                double w = kernel[k + r];
                a += w * (in[q] >>> 24);
                red += w * ((in[q] >> 16) & 0xff);
                g += w * ((in[q] >> 8) & 0xff);
                b += w * (in[q] & 0xff);
            }
            out[p] = ((int) Math.round(a) << 24) | ((int) Math.round(red) << 16) | ((int) Math.round(g) << 8) | (int) Math.round(b);
        }
        return out;
    }
}
