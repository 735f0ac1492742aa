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
}
