/*
 * Writes one value into a mutable preferences object, treating null as removal of the key, then
 * passes the changed preferences to PreferencesRepository.applyPreferences.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun setPreferenceValue(
    preferences: MutablePreferences,
    key: Preferences.Key<Any>,
    value: Any?,
    store: PreferencesRepository
) {
    if (value != null) {
        preferences[key] = value
    } else {
        preferences.remove(key)
    }
    PreferencesRepository.applyPreferences(store, preferences)
}
