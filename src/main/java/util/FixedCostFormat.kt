package util

import app.util.AppUtils
import app.util.toCalendar as millisToCalendar
import java.util.Calendar

/** An amount in the account book's currency (a CurrencyUnit ordinal), as AppUtils.formatValue writes it. */
fun formatMoney(currency: Int, money: Long): String = AppUtils.formatValue(currency, money)

/** A stored date (millis) as a calendar, as app.util's Long.toCalendar reads it. */
fun toCalendar(millis: Long): Calendar = millis.millisToCalendar()
