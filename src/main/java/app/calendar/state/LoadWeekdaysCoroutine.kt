package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import app.purchase.WeekDay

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
        var day = WeekDay.values()[model.account.dayStartCalendar - 1]
        while (result.size < 7) {
            result.add(day.number)
            // Indexing values() by day.number steps to the next entry only if numbers run 1 to 7
            // in declaration order; after 7 it wraps to SUNDAY.
            day = if (day.number == 7) {
                WeekDay.SUNDAY
            } else {
                WeekDay.values()[day.number]
            }
        }

        model.weekdays.emit(result)
    }
}
