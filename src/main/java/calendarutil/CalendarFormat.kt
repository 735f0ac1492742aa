package calendarutil

import app.util2.CalendarUtil
import java.util.Calendar

/** The calendar's date in [pattern] (CalendarUtil.formatCalendar). */
fun formatCalendar(calendar: Calendar, pattern: String): String = CalendarUtil.formatCalendar(calendar, pattern)

/** Cuts the calendar to the start of its day (CalendarUtil.truncateToDay) and returns it. */
fun Calendar.truncateToDay(): Calendar = apply { CalendarUtil.truncateToDay(this) }
