package com.fenbevik.lorrafen.ui.setting.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class ReminderViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    /**
     * With the default MutableSharedFlow there is no replay, so anything emitted while nothing is
     * collecting is not delivered.
     */
    val eventFlow = MutableSharedFlow<Unit>()

    /** Emits when the reminder picker closes, so the general settings screen shows the stored time again. */
    val saveReminder: MutableSharedFlow<Unit> get() = eventFlow

    /** The reminder picker was closed (Back); the settings screen refreshes its reminder row. */
    suspend fun showTimePicker(show: Boolean) {
        if (!show) eventFlow.emit(Unit)
    }

    /** The reminder was switched on or off from the picker (ActionLambda 18); the settings screen shows the stored time again. */
    suspend fun setReminderEnabled(enabled: Boolean) {
        eventFlow.emit(Unit)
    }
}
