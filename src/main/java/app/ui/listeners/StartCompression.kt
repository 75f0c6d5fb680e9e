package app.ui.listeners

import android.net.Uri
import app.imagetools.getImageInfo
import app.imagetools.runCompressAlgorithm
import app.imagetools.saveBitmapToUri
import app.norvozo.model.ImageList
import io.japp.norvozo.ui.compress.CompressViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photopicker.ImageProcessingEvent

/**
 * The compress job that ClickHandler launches: every picked image becomes a copy under
 * Pictures/Photo Tools/Compress, either re-encoded at the chosen quality, or fitted under the
 * target size (downsampled first unless the original dimensions are kept). The copies go to the
 * result screen. Built like a suspend lambda; launch supplies the continuation, so the one given
 * here is unused.
 */
class StartCompression(
    private val model: CompressViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(model.pendingUriList.size))
        model.pendingUriList.forEachIndexed { index, uri ->
            val saved: Uri? = if (model.mode == CompressMode.BY_QUALITY) {
                val bitmap = getImageInfo(model.application, uri)
                saveBitmapToUri(model.application, bitmap, uri, "Compress", quality = model.quality)
            } else withContext(Dispatchers.Default) {
                // The target size is kept in KB; the algorithm compares bytes.
                runCompressAlgorithm(30, model.size * 1024L, model.application, uri, "Compress", model.enabled)
            }
            if (saved != null) model.results.add(saved)
            model.eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, model.pendingUriList.size))
        }
        model.eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(model.results)))
    }
}
