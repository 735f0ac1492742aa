package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel

object FetchEventsCoroutine {

    /**
     * Forwards both arguments to the repository unchanged; enabled is not checked here.
     */
    suspend fun fetchEvents(context: CalendarViewModel, startDate: Long, enabled: Boolean) {
        context.repository.updateSession(startDate, enabled)
    }
}
