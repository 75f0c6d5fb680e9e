/*
 * Holds the compression settings for a screen, a target quality or a target size, and formats the
 * active value for display. Mode changes are logged and sent as actions through a channel that the
 * screen collects as a flow.
 */
package io.japp.norvozo.ui.compress

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.imagetools.AnalyticsUtils
import app.ui.listeners.CompressMode
import io.japp.norvozo.R
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import photopicker.BaseViewModel

class CompressViewModel(application: Application) : BaseViewModel(application) {

    sealed class Action {
        data class InitCompressViews(val compressCheck: CompressMode) : Action()
        data class SetSeekBarProgress(val progress: Int) : Action()
    }

    var quality = 80
    /**
     * Stored in KB whatever unit is selected; the MB display divides it by 1024.
     */
    var size = 200
    val maxSize = 2048
    val maxQuality = 100
    var sizeUnitId = R.id.size_kb
    var mode = CompressMode.BY_QUALITY
    var enabled = false
    @JvmField
    val results = selectedUris

    /**
     * Rendezvous channel: each send waits until a collector of stateFlow takes the action, and
     * each action reaches only one collector.
     */
    val actionChannel = Channel<Action>()
    val stateFlow = actionChannel.receiveAsFlow()

    fun getDisplayValue(): String {
        return if (mode == CompressMode.BY_QUALITY) {
            quality.toString()
        } else {
            if (sizeUnitId == R.id.size_kb) {
                size.toString()
            } else {
                // Size in MB, rounded to two decimals
                val kb = size / 1024f * 100.0
                // For size 1536 this gives 150 hundredths, so 1.5 is shown.
                val mb = kb.roundToInt() / 100.0
                mb.toString()
            }
        }
    }

    fun onCompressCheckChanged(mode: CompressMode) {
        AnalyticsUtils.logEvent("on_compress_check_changed", "compress_check" to mode.toString())

        this.mode = mode

        // Sending suspends, so it runs in viewModelScope and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            actionChannel.send(Action.InitCompressViews(mode))
        }
    }
}
