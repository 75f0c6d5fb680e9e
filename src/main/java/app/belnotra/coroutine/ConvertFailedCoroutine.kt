/*
 * Emits a JobFailed event with argument 0 on the view model's event channel.
 */
package app.belnotra.coroutine

import io.japp.norvozo.ui.belnotra.BelnoTraViewModel
import photopicker.ImageProcessingEvent

class ConvertFailedCoroutine(private val model: BelnoTraViewModel){
    suspend operator fun invoke(){
        model.eventChannel.emit(ImageProcessingEvent.JobFailed(0))
    }
}
