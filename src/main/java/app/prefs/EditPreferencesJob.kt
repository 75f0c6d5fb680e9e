package app.prefs

suspend fun Preferences.EditPreferencesJob(block: suspend MutablePreferences.() -> Unit): MutablePreferences {
    // Edits a new, unfrozen copy of the map, leaving the receiver unchanged.
    return this.asMap().toMutableMap().let { MutablePreferences(it, false) }.also { it.block() }
}
