/*
 * Emits the current color filter as ColorFilterSet state, doing nothing when no filter is set.
 */
package app.filters.coroutines

import app.filters.events.ColorFilterSet
import io.japp.norvozo.ui.filters.FiltersViewModel

internal suspend fun FiltersViewModel.filterItemClickedContinuation() {
    val filter = colorFilter ?: return
    mutableState.emit(ColorFilterSet(filter))
}
