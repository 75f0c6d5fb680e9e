package adjust

import androidx.lifecycle.viewModelScope
import io.japp.norvozo.ui.adjust.AdjustViewModel
import kotlinx.coroutines.launch
import photopicker.ImageProcessingEvent

/**
 * Reports the failed save as JobFailed(0); no image work starts here.
 */
internal fun AdjustViewModel.onSaveFailed() {
    viewModelScope.launch {
        eventChannel.emit(ImageProcessingEvent.JobFailed(0))
    }
}
