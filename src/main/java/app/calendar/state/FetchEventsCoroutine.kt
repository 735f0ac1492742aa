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

    /** The launch block the calendar's swipe-delete passes to the view model's scope; the continuation is unused. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(context: CalendarViewModel, startDate: Long, enabled: Boolean, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { fetchEvents(context, startDate, enabled) }
}
