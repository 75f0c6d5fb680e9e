/*
 * Writes the given disabled flag to the preferences DataStore by applying UpdateDisableRateMe
 * inside an edit.
 */
package app.norvozo.result

import androidx.datastore.preferences.core.edit
import app.imagetools.UpdateDisableRateMe
import io.japp.norvozo.ui.result.ResultViewModel

class DisableRateMeAction(private val model: ResultViewModel, private val disabled: Boolean) {

    suspend fun run() {
        model.preferencesManager.dataStore.edit(UpdateDisableRateMe(disabled))
    }

}
