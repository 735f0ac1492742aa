package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import app.purchase.Weekday

class LoadWeekdaysCoroutine(
    private val model: CalendarViewModel,
) {
    /**
     * Generate ordered list of days of week, starting with
     * the week start day preference, in consecutive order
     * for incremented indexes.
     */
    suspend fun run() {
        val result = mutableListOf<Int>()

        // firstDayOfWeek is 1-based, so a setting of 2 starts at Weekday.values()[1].
        var day = Weekday.values()[model.settings.firstDayOfWeek - 1]
        while (result.size < 7) {
            result.add(day.number)
            // Indexing values() by day.number steps to the next entry only if numbers run 1 to 7
            // in declaration order; after 7 it wraps to SUNDAY.
            day = if (day.number == 7) {
                Weekday.SUNDAY
            } else {
                Weekday.values()[day.number]
            }
        }

        model.weekdays.emit(result)
    }
}
