package app.util

import android.content.Context
import app.util2.CalendarUtil
import java.util.Calendar
import java.util.TimeZone

/**
 * The millis as a UTC calendar, so that a date stored as UTC midnight (CalendarUtil.truncateToDay)
 * reads back its own year, month and day.
 */
fun Long.toCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@toCalendar }

/** The date rules of fixed costs. */
object DateUtils {
    /**
     * Moves [calendar] [times] periods of the fixed-cost [frequency] (the position in
     * R.array.period_fixed_cost): 1 daily, 2 weekly, 3 every two weeks, 4 monthly, 5 yearly.
     * 0 is a single payment: it has no later date, so any move puts the calendar past every end
     * date. Months and years are added in one step from the start, so the 31st gives the 30th or
     * the 28th in shorter months and the 31st again after them.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun addPeriod(context: Context?, frequency: Int, calendar: Calendar, times: Int) {
        when (frequency) {
            1 -> calendar.add(Calendar.DAY_OF_MONTH, times)
            2 -> calendar.add(Calendar.DAY_OF_MONTH, 7 * times)
            3 -> calendar.add(Calendar.DAY_OF_MONTH, 14 * times)
            4 -> calendar.add(Calendar.MONTH, times)
            5 -> calendar.add(Calendar.YEAR, times)
            else -> if (times > 0) calendar.timeInMillis = Long.MAX_VALUE
        }
    }

    /**
     * The date an entry is posted on: [calendar]'s day shifted off weekends and [holidays] by
     * [dayOffOption] (R.array.exception_day: 0 as it is, 1 the weekday before, otherwise the
     * weekday after), by CalendarUtil.skipNonWorkingDays. -1 is the locked "not applicable" of the
     * daily, weekly and every-two-weeks periods (no text of the array): the day stays as it is.
     * [calendar] itself is left unchanged.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun resolveDayOff(context: Context?, dayOffOption: Int, calendar: Calendar, holidays: List<Long>): Long {
        val day = calendar.clone() as Calendar
        if (dayOffOption >= 0) CalendarUtil.skipNonWorkingDays(day, dayOffOption, holidays)
        return day.timeInMillis
    }
}
