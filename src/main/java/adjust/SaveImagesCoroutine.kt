/*
 * Saves each pending image with the current color filter applied and reports progress through the
 * event channel. A dialog event with the total comes first, then one JobProgress per uri counting
 * from 1, so three uris give 1/3, 2/3 and 3/3. Uris whose bitmap cannot be loaded are skipped, and
 * JobFinished carries selectedUriList.
 */
package adjust

import androidx.lifecycle.viewModelScope
import app.imagetools.applyColorFilter
import app.imagetools.getImageInfo
import app.imagetools.saveBitmapToUri
import app.norvozo.model.ImageList
import io.japp.norvozo.ui.adjust.AdjustViewModel
import kotlinx.coroutines.launch
import photopicker.ImageProcessingEvent

internal fun AdjustViewModel.onSaveImages() {
    viewModelScope.launch(ViewModelExceptionHandler(this@onSaveImages)) {
        eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(pendingUriList.size))
        pendingUriList.forEachIndexed { index, uri ->
            eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, pendingUriList.size))
            val bitmap = getImageInfo(application, uri)
            if (bitmap != null) {
                val result = applyColorFilter(bitmap, buildColorFilter())
                val newUri = saveBitmapToUri(application, result, uri, "Adjust")
                // A null result from saving leaves selectedUris unchanged, and the loop goes on to
                // the next uri.
                newUri?.let { selectedUris.add(it) }
            }
        }
        eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(selectedUriList)))
    }
}
