package app.util

import java.util.Calendar
import java.util.TimeZone

/**
 * The millis as a UTC calendar, so that a date stored as UTC midnight (CalendarUtil.truncateToDay)
 * reads back its own year, month and day.
 */
fun Long.toCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@toCalendar }
