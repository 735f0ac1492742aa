package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel

object FetchEventsCoroutine {

    /**
     * Deletes the entry startDate (its id): an entry of a fixed cost (enabled) is only marked
     * deleted, so that the fixed cost does not post it again; any other is removed.
     */
    suspend fun fetchEvents(context: CalendarViewModel, startDate: Long, enabled: Boolean) {
        if (enabled) context.dailyDataRepository.softDelete(startDate) else context.dailyDataRepository.deleteDailyData(startDate)
    }
}
