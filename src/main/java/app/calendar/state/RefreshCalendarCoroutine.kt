package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel

/**
 * Collects the change flow of the view model's data source into the calendar state.
 */
class RefreshCalendarCoroutine(
    private val model: CalendarViewModel,
) {
    /**
     * run does not return while collect is still running; this passes 1 to the collector where
     * LoadEventsCoroutine passes 0.
     */
    suspend fun run() {
         val flow = model.observeSelectedAccount()
         flow.collect(CalendarStateCollector(model, 1))
    }
}
