package app.filters.events

import android.graphics.ColorMatrixColorFilter

/** The chosen filter: the filters screen shows the picked image through it. */
data class ColorFilterSet(val colorFilter: ColorMatrixColorFilter)

/** New images were picked: the filters screen shows them without a filter. */
object ClearFilterEvent
