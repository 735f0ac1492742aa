/*
 * Rebuilds the visible day grid for the view model's current month. It computes the month's date
 * range, emits its label, and widens the range to whole weeks starting on the account's week-start
 * day. It refills context.days in place, then starts loading entries for the widened range. Any
 * earlier load job is cancelled first.
 */
package app.calendar.state

import androidx.lifecycle.viewModelScope
import app.calendar.model.CalendarDay
import app.purchase.WeekDay
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import kotlinx.coroutines.launch
import java.util.Calendar
import app.util.toCalendar

object LoadDaysCoroutine {

    suspend fun loadDays(context: CalendarViewModel) {
        val currentInMillis = context.currentMonth
        val dayMonth = context.account.dayStartMonth
        val startMonth = context.account.startDateOfMonthOption

        // The pair holds the first and final dates of the month in millis.
        val ranges = CalendarUtil.monthRange(dayMonth, startMonth, currentInMillis, context.eventDates)
        val firstDate = ranges.first
        val finalDate = ranges.second

        // Header update with formatted date range
        val startDateTime = firstDate.toCalendar()
        val endDateTime = finalDate.toCalendar()
        val headerMsg = "(${CalendarUtil.formatCalendar(startDateTime, context.context.getString(R.string.calendar_format_days))} - ${CalendarUtil.formatCalendar(endDateTime, context.context.getString(R.string.calendar_format_days))})"
        context.rangeLabelFlow.emit(headerMsg)

        // dayStartCalendar is read as a 1-based index into WeekDay.values().
        val weekStartsFromDay = WeekDay.values()[context.account.dayStartCalendar - 1]
        // The last week day is the one before the start day. A Sunday start wraps around to
        // Saturday.
        val lastWeekDay = if (weekStartsFromDay == WeekDay.SUNDAY) WeekDay.SATURDAY else WeekDay.values()[weekStartsFromDay.number - 2]

        // Move the start back to the first day of its week
        val startCalendar = firstDate.toCalendar()
        val currentFromDay = startCalendar.get(Calendar.DAY_OF_WEEK)
        // With start number 2 and a first date whose DAY_OF_WEEK is 1, delta is 8, so the start
        // moves back 6 days.
        val delta = if (weekStartsFromDay.number > currentFromDay) currentFromDay + 7 else currentFromDay
        startCalendar.add(Calendar.DATE, -(delta - weekStartsFromDay.number))

        // Move the end forward to the last day of its week
        val endCalendar = finalDate.toCalendar()
        val currentToDay = WeekDay.values()[endCalendar.get(Calendar.DAY_OF_WEEK) - 1]
        // With currentToDay number 3 and lastWeekDay number 1, futureDelta is 8, so the end moves
        // forward 5 days.
        val futureDelta = if (currentToDay.number > lastWeekDay.number) lastWeekDay.number + 7 else lastWeekDay.number
        endCalendar.add(Calendar.DATE, futureDelta - currentToDay.number)

        val startDateInMillis = startCalendar.timeInMillis
        val endDateInMillis = endCalendar.timeInMillis

        // The list is cleared and refilled in place because the collector reads and emits this
        // same list.
        context.days.clear()
        context.days.addAll(mutableListOf<CalendarDay>().apply {
            // Event dates within the visible range
            val eventDays = context.eventDates.filter { it <= endDateInMillis && startDateInMillis <= it }
            val currentItem = startDateInMillis.toCalendar()

            while (true) {
                val time = currentItem.timeInMillis
                val day = CalendarDay(time).apply {
                    // Padding days before firstDate or after finalDate are flagged out of range.
                    isOutOfRange = time < firstDate || time > finalDate
                    isSaturday = currentItem.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                    isSunday = currentItem.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    // A day counts as a holiday only if an event time equals this day's millis
                    // exactly.
                    isHoliday = eventDays.contains(currentItem.timeInMillis)
                }
                add(day)
                // The check comes after add, so the end day is included and at least one day is
                // always added.
                if (currentItem.timeInMillis >= endDateInMillis) {
                    break
                }
                currentItem.add(Calendar.DATE, 1)
            }
        })

        // Load entries for the visible range, cancelling any previous load
        context.account.id?.let {
            // Cancelling first leaves only the latest range's load running.
            context.loadJob?.cancel()
            context.loadJob = context.viewModelScope.launch {
                LoadEventsCoroutine(context, startDateInMillis, endDateInMillis, it).run()
            }
        }
    }
}
