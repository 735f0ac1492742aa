package app.schedule

import com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block DispatchLambda 0 launches once the reminder time is stored: the reminder is now
 * [enabled], which the general settings screen shows.
 */
@Suppress("UNUSED_PARAMETER")
fun ReminderUpdateCoroutine(viewModel: ReminderViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.setReminderEnabled(enabled) }
