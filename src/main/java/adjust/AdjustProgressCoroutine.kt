/*
 * Emits ClearFilterEvent so observers rebuild their pages with the current filters.
 */
package adjust

import androidx.lifecycle.viewModelScope
import io.japp.norvozo.ui.adjust.AdjustViewModel
import kotlinx.coroutines.launch

internal fun AdjustViewModel.onProgressChanged() {
    viewModelScope.launch {
        mutableState.emit(AdjustEvent.ClearFilterEvent)
    }
}
