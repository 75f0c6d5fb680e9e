/*
 * Runs each pending image URI through three steps in turn: decode it, then add the view model's
 * background, then save it. The decode and background steps run on Dispatchers.IO. Progress goes
 * out as events on the model's event channel. Each saved URI is appended to selectedUris, and the
 * final event wraps selectedUriList. Callers must fill pendingUriList before invoking.
 */
package app.belnotra.coroutine

import android.graphics.Bitmap
import app.imagetools.addBgToImageCoroutine
import app.imagetools.bitmapFromUriCoroutine
import app.imagetools.saveBitmapToUri
import app.norvozo.model.ImageList
import crashlytics.FirebaseCrashlytics
import io.japp.norvozo.ui.belnotra.BelnoTraViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photopicker.ImageProcessingEvent

class ConvertAllCoroutine(private val model: BelnoTraViewModel){
    suspend operator fun invoke(){
        model.eventChannel.emit(ImageProcessingEvent.ShowProgressDialog(model.pendingUriList.size))
        var progress = 0
        for (uri in model.pendingUriList) {
            // This is incremented before any work, so the first image reports 1. Failed images
            // still advance it.
            progress++
            val bitmap = withContext(Dispatchers.IO) {
                // The decode receives 1500 and 1500 as its size arguments.
                bitmapFromUriCoroutine(model.application, uri, 1500, 1500)
            }

            // A null decode skips the background step and falls through to the log below.
            val result: Bitmap? = if (bitmap != null) {
                withContext(Dispatchers.IO) {
                    addBgToImageCoroutine(
                        model.application,
                        bitmap,
                        model.background, true
                    )
                }
            } else null
            if (result == null) {
                FirebaseCrashlytics.getInstance().log("Bitmap is null")
            } else {
                val saveUri = saveBitmapToUri(model.application, result, uri, "Square Photo")
                // A failed save is dropped without logging, so selectedUris can grow by fewer
                // entries than were pending.
                if(saveUri != null){
                    model.selectedUris.add(saveUri)
                }
            }

            model.eventChannel.emit(ImageProcessingEvent.JobProgress(progress, model.pendingUriList.size))
        }

        model.eventChannel.emit(ImageProcessingEvent.JobFinished(ImageList(model.selectedUriList)))
    }
}
