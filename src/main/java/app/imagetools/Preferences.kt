package app.imagetools

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's default SharedPreferences, set by MainViewModel; the purchase flags live here. */
object PreferenceHolder {
    lateinit var prefs: SharedPreferences
}

/** The preferences DataStore that PreferencesManager reads. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

fun UpdateDisableRateMe(disabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.Keys.disableRateMeKey] = disabled }

fun UpdateLaunchCount(count: Int): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.Keys.launchCountKey] = count }
