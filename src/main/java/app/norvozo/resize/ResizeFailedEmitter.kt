/*
 * Emits a JobFailed event with the value 0 on the model's event channel.
 */
package app.norvozo.resize

import io.japp.norvozo.ui.resize.ResizeViewModel
import photopicker.ImageProcessingEvent

class ResizeFailedEmitter(private val model: ResizeViewModel) {

    suspend fun emit() {
        model.eventChannel.emit(ImageProcessingEvent.JobFailed(0))
    }
}
