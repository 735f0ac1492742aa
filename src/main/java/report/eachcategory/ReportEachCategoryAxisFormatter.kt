/*
 * Formats chart labels for the per-category report, and the flag picks one of three roles: axis
 * labels taken from the fragment's monthly models and currency settings, bar labels that join a
 * formatted amount with a currency unit, or plain values run through a DecimalFormat. The fragment
 * property holds whatever object the role needs, which is the fragment for flags 0 and 1 and a
 * DecimalFormat for flag 2. Each override casts it back, so the flag and the stored object must
 * match. For any other flag, each override falls back to ValueFormatter's default.
 */
package report.eachcategory

import app.util.AppUtils
import app.util.currencyUnitLabel
import app.util.floatToIndex
import app.util.joinLabels
import app.util.monthsFromFloat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import java.text.DecimalFormat

/**
 * ReportEachCategoryFragment's value formatter class
 *
 * @flag determine the type of formatter
 *
 * 0 = axis label, 1 = bar label, 2 = decimal format
 * */
class ReportEachCategoryAxisFormatter(

    private val flag: Int,

    private var fragment: Any?

    ) : ValueFormatter() {

        /**
         * The parameter here is a count of decimal places, not a flag. The primary constructor
         * always gets flag 2 and a null fragment, which is then replaced by a DecimalFormat.
         */
        constructor(flag: Int) : this(2, null) {
            val decimalPlaces = flag

            // For a count of 2 the loop builds ".00", giving the pattern "###,###,###,##0.00". For
            // 0 or a negative count the range is empty, so no decimal point is added.
            val builder = StringBuffer()

            /** set decimal points, if distinct decimal points are needed */
            for (i in 0..< decimalPlaces) {
                if (i == 0) builder.append(".")
                builder.append("0")

            }
            /** Format value with a designated format */
            fragment =  DecimalFormat("###,###,###,##0${builder}")
        }


    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        when (flag) {
            0 -> {
                // The unchecked cast throws ClassCastException if the stored object is not a
                // ReportEachCategoryFragment.
                val thisFragment = (fragment as ReportEachCategoryFragment)

                when (axis) {
                    is YAxis -> {
                        val millis = monthsFromFloat(1, value)

                        AppUtils.formatValue(thisFragment.settings.currency, millis)
                    }

                    is XAxis -> {
                        // An index past the last monthly model falls back to the raw float text
                        // instead of a month label.
                        if (floatToIndex(value) <= thisFragment.monthlyModels.lastIndex) {
                            thisFragment
                                .monthlyModels[floatToIndex(value)]
                                .monthLabel
                        } else {
                            value.toString()
                        }
                    }

                    else -> value.toString()
                }
            }

            else -> super.getAxisLabel(value, axis)
        }


    override fun getBarLabel(entry: BarEntry): String {
        return when (flag) {
            // Entries whose data is not a Long show their raw y value. UpdateLambda stores each
            // month's total there as a Long.
            1 -> {
                /** amount stored in the entry */
                val label = entry.data as? Long ?:
                    return entry.y.toString()

                val thisFragment = (fragment as ReportEachCategoryFragment)

                /** formatted label of the amount */
                val valueStr = AppUtils.formatValue(thisFragment.settings.currency, label)


                /** formatted label of the currency unit */
                val unitStr =
                    thisFragment.context?.let { currencyUnitLabel(it, thisFragment.settings.currency) }


                /** Output concatenating amount and currency
                 *
                 * join valueStr and unitStr
                 * */
                joinLabels(valueStr, unitStr)
            }

            else -> super.getBarLabel(entry)
        }
    }


    override fun getFormattedValue(value: Float): String =
        when (flag) {
            // Flag 2 works only when the stored object is a DecimalFormat, as the decimal-places
            // constructor ensures.
            2 -> (fragment as DecimalFormat).format(value)
            else -> super.getFormattedValue(value)
        }
}
