/*
 * Turns the app's DataStore preferences into a Flow of UserPreferences holding the launch count
 * and the rate-me flag. Read errors of type IOException are reported and replaced by empty
 * preferences, so collectors see defaults instead of a failed flow. Each stored snapshot maps to
 * exactly one UserPreferences value.
 */
package app.imagetools

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import crashlytics.FirebaseCrashlytics
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class PreferencesManager(context: Context) {
    /**
     * Define Preference Datastore
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Define Preference Keys
     */
    object Keys {
        /**
         * These string names are the stored keys, so renaming one makes values saved earlier
         * unreadable and they fall back to defaults.
         */
        val launchCountKey = intPreferencesKey("set_launch_count")
        val disableRateMeKey = booleanPreferencesKey("is_disable_rate_me")
    }

    /**
     * Define Preference properties
     */
    val preferencesFlow: Flow<UserPreferences> = PreferencesFlow(
        dataStore.data.catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e("PreferencesManager", "Error reading preferences: ", exception)
                // After an IO error, collectors get one default value, UserPreferences(0, false),
                // and the flow then completes instead of failing.
                emit(emptyPreferences())
            } else {
                // Any other exception is rethrown to the collector.
                throw exception
            }
        }
    )

    /**
     * Pair the Preferences data with the UserPreferences data type
     */
    private class PreferencesFlow(val upstream: Flow<Preferences>) :
        Flow<UserPreferences> {
        // Collection is cold: each collect starts its own upstream collection. Missing keys become
        // 0 and false, so a fresh install emits UserPreferences(0, false).
        override suspend fun collect(collector: FlowCollector<UserPreferences>) {
            upstream.collect { prefs ->
                val launchCount = prefs[Keys.launchCountKey] ?: 0
                val disableRateMe = prefs[Keys.disableRateMeKey] ?: false
                collector.emit(
                    UserPreferences(launchCount, disableRateMe)
                )
            }
        }
    }
}
