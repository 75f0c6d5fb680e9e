package app.ui.listeners

import io.japp.norvozo.ui.compress.CompressViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import photopicker.ImageProcessingEvent

/**
 * Launched by ExceptionHandler after the compress job failed: the screen shows the error and goes
 * back. Built like a suspend lambda; launch supplies the continuation.
 */
class ResetModel(
    private val model: CompressViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.eventChannel.emit(ImageProcessingEvent.JobFailed(0))
    }
}
