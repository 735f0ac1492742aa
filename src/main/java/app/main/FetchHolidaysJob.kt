/*
 * Stores the current time under the latest-fetch preference key, then emits true on the view
 * model's event flow.
 */
package app.main

import com.fenbevik.lorrafen.ui.main.MainViewModel

class FetchHolidaysJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.preferenceStore.sharedPreferences.edit()
            .putLong("KEY_TIME_FETCH_HOLIDAY_LATEST", System.currentTimeMillis())
            .apply()
        viewModel.eventFlow.emit(true)
    }
}
