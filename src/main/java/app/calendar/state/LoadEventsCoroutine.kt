/*
 * Fetches daily data for a date range on the IO dispatcher and collects it into the view model
 * through CalendarStateCollector(model, 0).
 */
package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadEventsCoroutine(
    private val model: CalendarViewModel,
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val anchorTime: Long,
) {
    suspend fun run() {
        val repository = model.dailyDataRepository
        val result =
            withContext(Dispatchers.IO) {
                repository.getDailyDataByDateRange(rangeStart, rangeEnd, anchorTime)
            }
        // Collection runs in the caller's context, because withContext covers only the repository
        // call.
        result.collect(CalendarStateCollector(model, 0))
    }
}
