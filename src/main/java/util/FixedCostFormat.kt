package util

import app.util.toCalendar as millisToCalendar
import java.util.Calendar

/** A stored date (millis) as a calendar, as app.util's Long.toCalendar reads it. */
fun toCalendar(millis: Long): Calendar = millis.millisToCalendar()
