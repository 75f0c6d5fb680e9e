/*
 * Resizes each pending image URI in order, saves each result and reports through the model's event
 * channel. Each image is resized on the IO dispatcher, by percent or to a width and height with an
 * aspect flag, depending on the model's resize mode. The channel gets a progress dialog event with
 * the total, then one progress event per image, then a finished event carrying the model's
 * selectedUriList.
 */
package app.norvozo.resize

import android.graphics.Bitmap
import android.net.Uri
import crashlytics.FirebaseCrashlytics
import io.japp.norvozo.ui.resize.ResizeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photopicker.ImageProcessingEvent
import app.norvozo.model.ImageList
import app.imagetools.resizeImageWithPercent
import app.imagetools.resizeImageWithPixel
import app.imagetools.saveBitmapToUri

class ResizeAllImagesJob(private val model: ResizeViewModel) {

    suspend fun run() {
        model.eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(model.pendingUriList.size))
        model.pendingUriList.forEachIndexed { index, uri ->
            val bitmap: Bitmap? = if (model.resizeMode == ResizeMode.BY_PERCENT) {
                withContext(Dispatchers.IO) {
                    resizeImageWithPercent(model.application, uri, model.percent)
                }
            } else {
                withContext(Dispatchers.IO) {
                    resizeImageWithPixel(
                        model.application,
                        uri,
                        model.width,
                        model.height,
                        model.keepAspect
                    )
                }
            }
            // A null bitmap is only logged, and the image still counts toward progress.
            if (bitmap != null) {
                val saved: Uri? = saveBitmapToUri(
                    model.application,
                    bitmap = bitmap,
                    originalUri = uri,
                    saveDirectoryName = "Resize",
                )
                if (saved != null) model.selectedUris.add(saved)
            } else {
                FirebaseCrashlytics.getInstance().log("onStartResizePressed: bitmap is null")
            }
            // Using index + 1 makes the last event equal the total, so three images give 1/3, 2/3
            // and 3/3.
            model.eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, model.pendingUriList.size))
        }
        model.eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(model.selectedUriList)))
    }

}
