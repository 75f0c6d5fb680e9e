package io.japp.norvozo.ui.extractcolors

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import io.japp.norvozo.ui.extractcolors.ExtractColorsViewModel.ExtractColorsEvent
import kotlinx.coroutines.launch
import model.ColorItem

// The Kotlin half of ExtractColorsViewModel (ExtractColorsViewModel.java holds its lists and event channel).

    fun ExtractColorsViewModel.onPickImageCompleted(uri: Uri) {
        // send suspends until the screen collects the event, so none is lost before the collector starts.
        viewModelScope.launch {
            eventChannel.send(ExtractColorsEvent.InitImageView(uri))
        }
    }

    fun ExtractColorsViewModel.onImageLoaded(bitmap: Bitmap) {
        Palette.from(bitmap).generate(ColorExtractionCallback(this))
    }

/**
 * Palette listener of the extract colours screen: one ColorItem per swatch, sent as UpdateViews.
 */
class ColorExtractionCallback(private val viewModel: ExtractColorsViewModel) : Palette.PaletteAsyncListener {
    // generate runs asynchronously, and its callback may receive a null palette, which
    // produces no event.
    override fun onGenerated(palette: Palette?) {
        with(viewModel) {
            viewModelScope.launch {
                if (palette != null) {
                    val list = java.util.ArrayList<ColorItem>()
                    for (swatch in palette.swatches) {
                        // The same index reads both colorNames and colorValues, so the two
                        // must stay parallel and in the same order.
                        val idx = getClosestColorValue(swatch.rgb)
                        val colorItem = ColorItem(
                            swatch,
                            colorNames[idx],
                            colorValues[idx]
                        )
                        list.add(colorItem)

                    }

                    eventChannel.send(ExtractColorsEvent.UpdateViews(list))

                }
            }
        }
    }
}

    // Index of the known color with the smallest squared RGB distance to the given color
    private fun ExtractColorsViewModel.getClosestColorValue(value: Int): Int {
        val redValue = Color.red(value)
        val greenValue = Color.green(value)
        val blueValue = Color.blue(value)

        // Starting at Int.MAX_VALUE makes the first entry always become the current best.
        var shortestDistance = Int.MAX_VALUE
        var closestIndex = 0

        for ((i, colorCode) in colorValues.withIndex()) {
            val red = Color.red(colorCode)
            val green = Color.green(colorCode)
            val blue = Color.blue(colorCode)
            val redf = red - redValue
            val greenf = green - greenValue
            val bluef = blue - blueValue
            // For example, (10,20,30) against (13,16,30) gives 9 + 16 + 0 = 25. The maximum of 3 ×
            // 255² = 195075 fits in an Int.
            val distance = bluef * bluef + (greenf * greenf + redf * redf)

            // The strict comparison keeps the earlier index on ties, and an empty colorValues
            // returns 0.
            if (distance < shortestDistance) {
                shortestDistance = distance
                closestIndex = i
            }

        }
        return closestIndex

    }
