package app.crop.jobs

import android.net.Uri
import androidx.lifecycle.k1_2
import app.imagetools.copyFileToUri
import io.japp.norvozo.ui.crop.CropViewModel
import model.ImageList
import photopicker.ImageProcessingEvent

suspend fun CropSaveJob(viewModel: CropViewModel, uri: Uri) {
    val sourceUri = viewModel.sourceUri
    // With no source URI there is nothing to save, so the temp file is discarded and no
    // JobFinished is sent.
    if (sourceUri == null) {
        k1_2.n(uri).delete()
        return
    }

    val tmpFile = k1_2.n(uri)
    copyFileToUri(
        context = viewModel.app,
        sourceFile = tmpFile,
        originalUri = sourceUri,
        duplicate = "Crop"
    )?.let { savedUri ->
        viewModel.selectedUris.add(savedUri)
    }

    viewModel.eventChannel.emit(
        ImageProcessingEvent.JobFinished(
            ImageList(
                viewModel.selectedUriList
            )
        )
    )

    // Deleted only after the copy and event, since copyFileToUri reads tmpFile.
    k1_2.n(uri).delete()
}
