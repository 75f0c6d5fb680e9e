package adjust

import androidx.lifecycle.viewModelScope
import common.applyColorFilter
import common.getImageInfo
import common.saveBitmapToUri
import images.ImageList
import io.japp.norvozo.ui.adjust.AdjustViewModel
import kotlinx.coroutines.launch
import photopicker.ImageProcessingEvent

internal fun AdjustViewModel.onSaveImages() {
    viewModelScope.launch {
        eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(pendingUriList.size))
        pendingUriList.forEachIndexed { index, uri ->
            eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, pendingUriList.size))
            val bitmap = getImageInfo(application, uri)
            // Unreadable images are skipped but still counted in progress.
            if (bitmap != null) {
                val result = applyColorFilter(bitmap, buildColorFilter())
                val newUri = saveBitmapToUri(application, result, uri, "Adjust")
                // Only successful saves are recorded.
                newUri?.let { compressedUriList.add(it) }
            }
        }
        eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(selectedUriList)))
    }
}
