/*
 * Emits the formatted month title, then launches the day-grid rebuild as a separate coroutine so
 * the flags below do not wait on it. Mode 0 only enables and 948 only shows, leaving the other
 * flag unchanged. Any other mode disables and hides.
 */
package app.calendar.state

import androidx.lifecycle.viewModelScope
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import kotlinx.coroutines.launch

object CalendarTitleCoroutine {

    suspend fun updateCalendarTitle(context: CalendarViewModel) {
        val calendarFormat = context.context.getString(R.string.calendar_format)
        context.titleFlow.emit(CalendarUtil.formatCalendar(context.currentMonth, calendarFormat))

        // Rebuild the day grid for the current month
        context.viewModelScope.launch {
            LoadDaysCoroutine.loadDays(context)
        }

        when (context.calendarMode) {
            0 -> {
                context.isEnabledFlow.emit(true)
            }
            948 -> {
                context.isVisibleFlow.emit(true)
            }
            else -> {
                context.isEnabledFlow.emit(false)
                context.isVisibleFlow.emit(false)
            }
        }
    }
}
