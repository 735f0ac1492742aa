package common

import app.util.AppUtils
import java.util.Calendar
import app.util.toCalendar as millisToCalendar

/** An amount as the report screens show it: AppUtils.formatValue under the name they import. */
fun formatValue(currency: Int, amount: Long): String = AppUtils.formatValue(currency, amount)

/** The day calendar of these millis (app.util.toCalendar) under the name the report screens import. */
fun Long.toCalendar(): Calendar = millisToCalendar()
