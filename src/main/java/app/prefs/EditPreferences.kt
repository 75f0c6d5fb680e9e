// MutablePreferences' constructor is internal to datastore-preferences-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies this snapshot's entries into a new MutablePreferences, runs block on that copy and
 * returns it, so the receiver is left unchanged.
 */
suspend fun Preferences.editPreferences(block: suspend MutablePreferences.() -> Unit): MutablePreferences {
    return this.asMap().toMutableMap().let { MutablePreferences(it, false) }.also { it.block() }
}
