package categorymonth

import app.util.AppUtils
import app.util.toCalendar
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The month bar chart's axis labels: kind 0 (x axis) shows the month of the bar at that index in
 * monthlyTotals, empty outside the bars; any other kind (y axis) shows the amount in the account's
 * currency.
 */
class AxisLabelFormatter(
    private val fragment: CategoryAllMonthFragment,
    private val kind: Int
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val viewModel = fragment.viewModel
        return when (kind) {
            0 -> {
                val monthStart = viewModel.monthlyTotals.keys.elementAtOrNull(value.toInt()) ?: return ""
                CalendarUtil.formatCalendar(monthStart.toCalendar(), fragment.getString(R.string.chart_date_format))
            }
            else -> AppUtils.formatValue(viewModel.account.currency, value.toLong())
        }
    }
}
