/*
 * Holds the resize screen's settings and the picked images' sizes, and reaches the screen only by
 * sending Action values through one channel. onResizeCheckChanged and the extension functions in
 * this package change fields, then send actions that the screen collects from state.
 */
package io.japp.norvozo.ui.resize

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.imagetools.AnalyticsUtils
import app.norvozo.resize.ResizeMode
import io.japp.norvozo.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import photopicker.BaseViewModel

class ResizeViewModel(application: Application) : BaseViewModel(application) {
    var percent = 80
    val maxPixels = 200
    var resizeMode = ResizeMode.BY_PERCENT
    var keepAspect = true
    var width = 1
    var height = 1
    var ratio = 1f
    var imagesToResize = mutableListOf<Uri>()
    var imagesToResizeInfo = mutableListOf<Pair<Int, Int>>()
    /**
     * Integer math truncates the result: a width of 333 at 80 percent gives 333 * 80 / 100 = 266.
     */
    val resizeInfoText get() = application.getString(
        R.string.image_will_be_resized_to, (width * percent / 100).toString(), (height * percent / 100).toString())
    /**
     * Default capacity is rendezvous, so each send suspends until the collector of state receives
     * it.
     */
    val actions = Channel<Action>()
    /**
     * Each action goes to one collector only.
     */
    val state = actions.receiveAsFlow()

    sealed class Action {
        data class UpdateResizeInfoText(val infoString: String) : Action()
        data class SetWidthAndHeight(val width: Int, val height: Int) : Action()
        data class InitResizeViews(val resizeCheck: ResizeMode) : Action()
        data class UpdatePixelHeightEditText(val height: Int) : Action()
        data class UpdatePixelWidthEditText(val width: Int) : Action()
        data class SetSeekBarProgress(val progress: Int) : Action()
    }

    fun onResizeCheckChanged(resizeCheck: ResizeMode) {
        val resizeCheckName = resizeCheck.toString()
        AnalyticsUtils.logEvent("on_resize_check_changed", "resize_check" to resizeCheckName)
        resizeMode = resizeCheck
        // The mode is stored before InitResizeViews is sent, so the screen sees the new mode when
        // it handles that action.
        viewModelScope.launch {
            actions.send(Action.InitResizeViews(resizeCheck))
        }
    }

    /**
     * Reads the first picked image's size into the pixel fields and shows the info text.
     */
    suspend fun updateResizeInfoText() = pickImage(imagesToResize)

    /**
     * Shows the info text for the current percent; uri is the image it describes.
     */
    suspend fun updateResizeInfoText(uri: Uri?) = handleSeekBarProgressChange()
}
