/*
 * Writes a launch count to the preferences DataStore, capped at 100.
 */
package app.norvozo.result

import androidx.datastore.preferences.core.edit
import io.japp.norvozo.ui.result.ResultViewModel
import app.imagetools.UpdateLaunchCount

class LaunchRequestCoroutine(private val model: ResultViewModel, private val requestedCount: Int) {

    suspend fun run() {
        // For example, 250 is stored as 100 and 7 stays 7.
        val count = if (requestedCount > 100) 100 else requestedCount
        model.preferencesManager.dataStore.edit(UpdateLaunchCount(count))
    }

}
