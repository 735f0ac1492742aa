/*
 * Formats axis labels for the balance-forward year chart. Kind 0 turns an x position into a date
 * label from the fragment's label map, falling back to the current date when no label is stored.
 * Any other kind turns a y value into a currency string for the current account, first shrinking
 * very long values to two significant digits after the leading point.
 */
package app.report.balanceforward

import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import app.util.AppUtils
import com.github.mikephil.charting.formatter.ValueFormatter
import com.fenbevik.lorrafen.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.util.toCalendar

class BalanceForwardYearAxisFormatter(private val fragment: BalanceForwardYearFragment, private val kind: Int) : ValueFormatter() {
    override fun getFormattedValue(p0: Float): String {
        when (kind) {
            0 -> {
                // Rounding maps a float position such as 2.6 to index 3 before the lookup.
                val d = p0.roundToInt()
                val calendar0 = Calendar.getInstance()
                val i = fragment.labelsByIndex[d]
                if (i != null) {
                    val calendar = i.toLong().toCalendar()
                    return CalendarUtil.formatCalendar(calendar, fragment.getString(R.string.chart_date_format))
                }
                return CalendarUtil.formatCalendar(calendar0, fragment.getString(R.string.chart_date_format))
            }
            else -> {
                var l = p0.toLong()
                // Very long values keep their first 8 digits, rounded to 2 decimals, then scaled back
                if (l.toString().length > 10) {
                    val flag = if (p0 < 0.0f) true else false
                    val string = "0."
                    // Example: 12345678901 gives "0.12345678", which rounds to 0.12; multiplied by
                    // 10^11 that is 12000000000.
                    val string1 = string + abs(l).toString().subSequence(0, 8)
                    val n: Double = java.lang.Double.parseDouble(string1)
                    // The length includes the minus sign for negatives, so the multiplier is ten
                    // times too large; the negative branch divides by 10 to undo this.
                    val pow: Int = l.toString().length
                    val decimal = BigDecimal(n.toString())
                    val bigDecimal0 = decimal.setScale(2, RoundingMode.HALF_EVEN)
                    val d2 = bigDecimal0.toDouble()
                    val powerText = "1".padEnd(pow + 1, '0')
                    val multiplier = powerText.toDouble()
                    val result = d2 * multiplier
                    if (flag) {
                        l = -(result / 10).toLong()
                    } else {
                        l = result.toLong()
                    }
                } else {
                    // Values of up to 10 characters are only rounded to the nearest whole number.
                    l = p0.roundToLong()
                }
                val accountEntity = fragment.mainViewModel.currentAccount
                // The current account must be loaded; a null value throws at this cast.
                val value = accountEntity.value as AccountEntity
                return AppUtils.formatValue(value.currency, l)
            }
        }
    }
}
