/*
 * Names a picked color by finding the nearest entry in the view model's colorValues and chooses a
 * translucent black or white for the labels based on the color's brightness. The name and that
 * color are sent together as one UpdateColorName event.
 */
package io.japp.norvozo.ui.colorpicker

import android.graphics.Color
import io.japp.norvozo.ui.colorpicker.ColorPickerViewModel.ColorPickerEvent

suspend fun ColorPickerViewModel.pickColor(color: Int) {
    // Rebuilding with Color.rgb drops alpha, so only RGB is compared.
    val rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
    val red = (rgb shr 16) and 0xFF
    val green = (rgb shr 8) and 0xFF
    val blue = rgb and 0xFF
    var minDistance = Integer.MAX_VALUE
    var closestIndex = 0
    colorValues.forEachIndexed { index, value ->
        val distance = calculateColorDistance(red, green, blue, value)
        // Strict less-than keeps the earliest index on ties.
        if (distance < minDistance) {
            minDistance = distance
            closestIndex = index
        }
    }
    val name = colorNames[closestIndex]
    val bgColor = calculateReverseColor(color)
    eventChannel.send(ColorPickerEvent.UpdateColorName(name, bgColor))
}

fun calculateColorDistance(red: Int, green: Int, blue: Int, value: Int): Int {
    val r = (value shr 16) and 0xFF
    val g = (value shr 8) and 0xFF
    val b = value and 0xFF
    // Squared distance, with no square root, since ordering is unchanged; red 0xFF0000 against
    // green 0x00FF00 gives 255²+255²=130050.
    return (r - red) * (r - red) + (g - green) * (g - green) + (b - blue) * (b - blue)
}

fun calculateReverseColor(color: Int): Int {
    // Weighted luma from 0 to 255; white gives 255, so the labels become black.
    val brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
    val digit = if (brightness < 128) "FF" else "00"
    // Uses the #AARRGGBB form with alpha 0x99, so the label color is partly transparent.
    val str = "#99$digit$digit$digit"
    return Color.parseColor(str)
}
