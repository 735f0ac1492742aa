package app.preferences

import kotlinx.coroutines.flow.first

suspend fun loadPreferences(store: PreferencesRepository) {
    // first() suspends until the store emits once and then stops collecting, so later changes are
    // not applied here.
    val preferences = store.dataStore.data.first()
    // Hands a frozen copy of the current values to the store
    PreferencesRepository.applyPreferences(store, preferences.toPreferences())
}
