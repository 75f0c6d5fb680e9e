/*
 * Copies a cropped temporary file into a "Crop" directory against the view model's source URI,
 * records any saved URI, emits JobFinished and then deletes the temporary file.
 */
package app.crop.jobs

import android.net.Uri
import androidx.core.net.toFile
import app.imagetools.copyFileToUri
import io.japp.norvozo.ui.crop.CropViewModel
import app.norvozo.model.ImageList
import photopicker.ImageProcessingEvent

suspend fun CropSaveJob(viewModel: CropViewModel, uri: Uri) {
    val sourceUri = viewModel.sourceUri
    // Without a source URI only the temporary file is removed and no event is emitted.
    if (sourceUri == null) {
        uri.toFile().delete()
        return
    }

    val tmpFile = uri.toFile()
    copyFileToUri(
        context = viewModel.application,
        sourceFile = tmpFile,
        originalUri = sourceUri,
        saveDirectoryName = "Crop"
    )?.let { savedUri ->
        viewModel.selectedUris.add(savedUri)
    }

    viewModel.eventFlow.emit(
        ImageProcessingEvent.JobFinished(
            ImageList(
                viewModel.selectedUriList
            )
        )
    )

    // uri must be a file URI for toFile to work.
    uri.toFile().delete()
}
