// MutablePreferences.freeze() is internal to datastore-preferences-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Wraps another Preferences DataStore, passing reads straight through and adding a freeze step to
 * each update.
 */
class PreferenceDataStore(val delegate: DataStore<Preferences>) : DataStore<Preferences> {

    override val data: Flow<Preferences>
        get() = delegate.data

    /**
     * transform must return a MutablePreferences, since any other Preferences fails the cast with
     * ClassCastException out of updateData.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            val transformed = transform(it)
            // Freeze the result so it can no longer be changed.
            (transformed as MutablePreferences).freeze()
            transformed
        }
    }
}
