/*
 * Reports a failed crop by emitting JobFailed(0) on eventFlow.
 */
package app.crop.jobs

import io.japp.norvozo.ui.crop.CropViewModel
import photopicker.ImageProcessingEvent

suspend fun CropFailedJob(viewModel: CropViewModel) {
    viewModel.eventFlow.emit(ImageProcessingEvent.JobFailed(0))
}
