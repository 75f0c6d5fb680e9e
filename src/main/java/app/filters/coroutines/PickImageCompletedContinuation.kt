/*
 * Emits the single ClearFilterEvent object into the view model's mutableState.
 */
package app.filters.coroutines

import app.filters.events.ClearFilterEvent
import io.japp.norvozo.ui.filters.FiltersViewModel

internal suspend fun FiltersViewModel.pickImageCompletedContinuation() {
    mutableState.emit(ClearFilterEvent)
}
