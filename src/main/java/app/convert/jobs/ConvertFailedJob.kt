/*
 * Reports a failed conversion by emitting JobFailed(0) on the event channel.
 */
package app.convert.jobs

import io.japp.norvozo.ui.convert.ConvertViewModel
import photopicker.ImageProcessingEvent

suspend fun ConvertFailedJob(viewModel: ConvertViewModel) {
    viewModel.eventChannel.emit(ImageProcessingEvent.JobFailed(0))
}
