/*
 * Pairs a color int with its eight-digit uppercase hex form, alpha first; opaque red 0xFFFF0000
 * gives "FFFF0000".
 */
package colorpicker;

import android.graphics.Color;

import java.util.Locale;

public final class ArgbHex {
    public final String hexString;
    public final int color;

    public ArgbHex(int color) {
        this.color = color;
        int transparency = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        this.hexString =
                String.format(
                        Locale.getDefault(), "%02X%02X%02X%02X", transparency, red, green, blue);
    }
}
