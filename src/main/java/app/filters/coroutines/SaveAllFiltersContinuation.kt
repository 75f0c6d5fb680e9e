/*
 * Applies the current color filter to every pending image and saves each result, reporting
 * progress on eventChannel. It opens a progress dialog sized to pendingUriList, emits a 1-based
 * JobProgress before each image (three URIs give 1/3, 2/3, 3/3), and ends with JobFinished
 * carrying selectedUriList.
 */
package app.filters.coroutines

import app.imagetools.applyColorFilter
import app.imagetools.getImageInfo
import app.imagetools.saveBitmapToUri
import app.norvozo.model.ImageList
import io.japp.norvozo.ui.filters.FiltersViewModel
import photopicker.ImageProcessingEvent

internal suspend fun FiltersViewModel.saveAllFiltersContinuation() {
    eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(pendingUriList.size))
    pendingUriList.forEachIndexed { index, uri ->
        eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, pendingUriList.size))

        // An image that fails to load, a null colorFilter, or a save returning null skips that
        // image without error, though its progress step was already emitted.
        getImageInfo(application, uri)?.let { bitmap ->
            colorFilter?.let { filter -> applyColorFilter(bitmap, filter) }?.let { filteredBitmap ->
                saveBitmapToUri(
                    context = application,
                    bitmap = filteredBitmap,
                    originalUri = uri,
                    saveDirectoryName = "Filter"
                )?.let { selectedUris.add(it) }
            }
        }
    }
    eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(selectedUriList)))
}
