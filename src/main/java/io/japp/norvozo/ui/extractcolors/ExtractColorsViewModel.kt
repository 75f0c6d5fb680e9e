package io.japp.norvozo.ui.extractcolors

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import model.ColorItem
import photopicker.BaseViewModel

class ExtractColorsViewModel : BaseViewModel() {
    private val colorCodeList: ArrayList<Int> = ArrayList<Int>()
    private val colorNameList: Array<String> = arrayOf()


    /**
     * With no replay or buffer, emit waits for active collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val eventChannel4 = MutableSharedFlow<ExtractColorsEvent>()
    val events = eventChannel4


    sealed class ExtractColorsEvent() {
        class UpdateViews(val colorItems: List<ColorItem>) : ExtractColorsEvent()
        class InitImageView(val uri: Uri) : ExtractColorsEvent()
    }

    fun onPickImageCompleted(uri: Uri) {
        // emit suspends, so it needs a coroutine.
        viewModelScope.launch {
            eventChannel4.emit(ExtractColorsEvent.InitImageView(uri))
        }
    }

    fun onImageLoaded(bitmap: Bitmap) {
        // generate runs asynchronously, and its callback may receive a null palette, which
        // produces no event.
        Palette.from(bitmap).generate { palette ->
            viewModelScope.launch {
                if (palette != null) {
                    val list: MutableList<ColorItem> = java.util.ArrayList<ColorItem>()
                    for (swatch in palette.swatches) {
                        // The same index reads both colorNameList and colorCodeList, so the two
                        // must stay parallel and in the same order.
                        val idx = getClosestColorValue(swatch.rgb)
                        val colorItem = ColorItem(
                            swatch,
                            colorNameList[idx],
                            colorCodeList[idx]
                        )
                        list.add(colorItem)

                    }

                    eventChannel4.emit(ExtractColorsEvent.UpdateViews(list))

                }
            }
        }
    }

    // Index of the known color with the smallest squared RGB distance to the given color
    private fun getClosestColorValue(value: Int): Int {
        val redValue = Color.red(value)
        val greenValue = Color.green(value)
        val blueValue = Color.blue(value)

        // Starting at Int.MAX_VALUE makes the first entry always become the current best.
        var shortestDistance = Int.MAX_VALUE
        var closestIndex = 0

        for ((i, colorCode) in colorCodeList.withIndex()) {
            val red = Color.red(colorCode)
            val green = Color.green(colorCode)
            val blue = Color.blue(colorCode)
            val redf = red - redValue
            val greenf = green - greenValue
            val bluef = blue - blueValue
            // For example, (10,20,30) against (13,16,30) gives 9 + 16 + 0 = 25. The maximum of 3 ×
            // 255² = 195075 fits in an Int.
            val distance = bluef * bluef + (greenf * greenf + redf * redf)

            // The strict comparison keeps the earlier index on ties, and an empty colorCodeList
            // returns 0.
            if (distance < shortestDistance) {
                shortestDistance = distance
                closestIndex = i
            }

        }
        return closestIndex

    }

}
