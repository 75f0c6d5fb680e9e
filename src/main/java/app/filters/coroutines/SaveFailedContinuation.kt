/*
 * Emits JobFailed with argument 0 on eventChannel and nothing else.
 */
package app.filters.coroutines

import io.japp.norvozo.ui.filters.FiltersViewModel
import photopicker.ImageProcessingEvent

internal suspend fun FiltersViewModel.saveFailedContinuation() {
    eventChannel.emit(ImageProcessingEvent.JobFailed(0))
}
