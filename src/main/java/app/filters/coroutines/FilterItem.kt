/*
 * Supplies the six preset filters that FiltersFragment loads into its view model's list once, when
 * that list is empty.
 */
package app.filters.coroutines

import android.graphics.ColorMatrix
import app.imagetools.ListItem

/**
 * One row of the filter list: its name and the colour matrix the images are drawn through.
 */
class FilterItem(val name: String, val matrix: ColorMatrix) : ListItem {
    override val itemText: String get() = name

    companion object {
        /**
         * Each call builds fresh items and matrices; Invert turns each colour channel c into 255 -
         * c, so 200 becomes 55, and keeps alpha.
         */
        fun all(): List<FilterItem> = listOf(
            FilterItem("Grayscale", ColorMatrix().apply { setSaturation(0f) }),
            FilterItem("Sepia", ColorMatrix().apply {
                setSaturation(0f)
                // This scale is applied after desaturation, so a grey of 100 becomes 100, 95, 82,
                // a brown tint.
                postConcat(ColorMatrix().apply { setScale(1f, 0.95f, 0.82f, 1f) })
            }),
            FilterItem("Invert", ColorMatrix(floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            ))),
            FilterItem("Warm", ColorMatrix().apply { setScale(1.1f, 1f, 0.85f, 1f) }),
            FilterItem("Cool", ColorMatrix().apply { setScale(0.85f, 1f, 1.1f, 1f) }),
            FilterItem("Vivid", ColorMatrix().apply { setSaturation(1.6f) })
        )
    }
}
