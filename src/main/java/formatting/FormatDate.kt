package formatting

import app.util2.CalendarUtil
import java.util.Calendar

/** The calendar's time in the given SimpleDateFormat pattern (see CalendarUtil.formatCalendar). */
fun Calendar.formatDate(pattern: String): String = CalendarUtil.formatCalendar(this, pattern)
