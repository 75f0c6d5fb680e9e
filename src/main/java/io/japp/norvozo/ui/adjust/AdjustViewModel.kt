package io.japp.norvozo.ui.adjust

import adjust.AdjustEvent
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import app.imagetools.ListItem
import app.norvozo.model.ImageItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import photopicker.BaseViewModel

/**
 * One adjustment (or, in the list, a preset of it): progress runs from -100 to 100, 0 leaves the image as it is.
 */
class Adjustment(val id: Int, val name: String, var progress: Int) : ListItem {
    override val itemText: String get() = if (progress > 0) "$name +$progress" else "$name $progress"
}

class AdjustViewModel(application: Application) : BaseViewModel(application) {

    /** The current value of each adjustment, by id: 0 brightness, 1 contrast, 2 saturation. */
    val adjustments = listOf(Adjustment(0, "Brightness", 0), Adjustment(1, "Contrast", 0), Adjustment(2, "Saturation", 0))

    /** The rows to pick from: each adjustment at a few steps, 0 resets it. */
    val defaultAdjustments = adjustments.flatMap { adjustment ->
        listOf(-50, -25, 0, 25, 50).map { Adjustment(adjustment.id, adjustment.name, it) }
    }

    val mutableState = MutableSharedFlow<AdjustEvent>()
    val state: SharedFlow<AdjustEvent> = mutableState

    /** The picked images with their details. */
    val imageItems: List<ImageItem> get() = imageDetails

    /** The saved images of a run; cleared before it starts. */
    @JvmField
    val items: ArrayList<Uri> = selectedUris

    /** One colour filter from all adjustments: brightness shifts, contrast scales around mid-grey, saturation. */
    fun buildColorFilter(): ColorMatrixColorFilter {
        val brightness = adjustments[0].progress * 1.28f
        val contrast = 1f + adjustments[1].progress / 100f
        val shift = brightness + 128f * (1f - contrast)
        val matrix = ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, shift,
                0f, contrast, 0f, 0f, shift,
                0f, 0f, contrast, 0f, shift,
                0f, 0f, 0f, 1f, 0f
            )
        )
        matrix.preConcat(ColorMatrix().apply { setSaturation(1f + adjustments[2].progress / 100f) })
        return ColorMatrixColorFilter(matrix)
    }
}
