/*
 * Converts each pending image to the extension chosen by the view model's mode, saving it under a
 * "Convert" directory and adding each saved URI to selectedUris. Progress goes out on the event
 * channel in order: a dialog sized to the pending count, one JobProgress per input, then
 * JobFinished built from selectedUriList.
 */
package app.convert.jobs

import app.imagetools.getImageInfo
import app.imagetools.saveBitmapToUri
import crashlytics.FirebaseCrashlytics
import formats.OutputFormats
import io.japp.norvozo.ui.convert.ConvertViewModel
import app.norvozo.model.ImageList
import photopicker.ImageProcessingEvent

suspend fun ConvertBatchJob(viewModel: ConvertViewModel) {
    viewModel.eventChannel.emit(
        ImageProcessingEvent.ShowProgressDialog(
            viewModel.pendingUriList.size
        )
    )

    // Progress counts are 1-based, so with three pending images the events carry 1/3, 2/3 and 3/3.
    viewModel.pendingUriList.forEachIndexed { index, selectedUri ->
        val bitmap = getImageInfo(viewModel.application, selectedUri)
        if (bitmap != null) {
            val extension = OutputFormats.extensionOf(viewModel.mode)

            saveBitmapToUri(
                context = viewModel.application, bitmap = bitmap, originalUri = selectedUri,
                saveDirectoryName = "Convert", extension = extension
            )?.let { savedUri ->
                viewModel.selectedUris.add(savedUri)
            }
        } else {
            // An unreadable image is skipped but still counted toward progress.
            FirebaseCrashlytics.getInstance().log("Bitmap is null")
        }
        viewModel.eventChannel.emit(ImageProcessingEvent.JobProgress(index + 1, viewModel.pendingUriList.size))
    }
    viewModel.eventChannel.emit(
        ImageProcessingEvent.JobFinished(
            ImageList(viewModel.selectedUriList)
        )
    )
}
