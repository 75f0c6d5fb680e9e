package model

import androidx.palette.graphics.Palette
import app.imagetools.ListItem

/**
 * One extracted palette swatch with the nearest named colour: a row of the extract colours list.
 */
data class ColorItem(val swatch: Palette.Swatch, val name: String, val code: Int) : ListItem {
    override val itemText: String get() = String.format("%s  #%06X", name, 0xFFFFFF and code)
    override val itemColor: Int get() = swatch.rgb
    override val itemTextColor: Int get() = swatch.bodyTextColor
}
