/*
 * Checks that PreferenceDataStore passes updates through to a wrapped DataStore, and what each
 * update leaves behind. MemoryStore holds one Preferences value, emits it as a single-item flow
 * and replaces it with each transform's result. The test edits a key through the wrapper and reads
 * it back. It also confirms the earlier value stayed unchanged and expects writing to the returned
 * object to throw IllegalStateException.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class PreferenceDataStoreTest {
    private class MemoryStore : DataStore<Preferences> {
        var stored: Preferences = emptyPreferences()
        /**
         * A new flow is built on each read, so a collector sees the value stored at that moment
         * rather than later updates.
         */
        override val data: Flow<Preferences> get() = flowOf(stored)
        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) =
            transform(stored).also { stored = it }
    }

    @Test
    fun editedCopyIsStoredFrozen() = runBlocking<Unit> {
        val launchCount = intPreferencesKey("set_launch_count")
        val delegate = MemoryStore()
        val before = delegate.stored
        val store = PreferenceDataStore(delegate)

        val saved = store.updateData { it.editPreferences { this[launchCount] = 3 } }

        assertEquals(3, store.data.first()[launchCount])
        assertNull(before[launchCount])
        // The cast must succeed for the test to pass, so the stored result is a MutablePreferences
        // that has been frozen, and a further set throws.
        assertThrows(IllegalStateException::class.java) { (saved as MutablePreferences)[launchCount] = 4 }
    }
}
