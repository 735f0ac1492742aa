/*
 * Dispatches the yearly report's click actions by action code. Code 0 selects the previous page, 1
 * the next, and 2 opens a year picker listing the years that have data. Any other code opens the
 * month graph for the start time passed in. Before navigating, it saves the pager position and the
 * selected tab on the view model.
 */
package app.report.yearly

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.ledger.ui.ViewClickAction
import app.report.balanceforward.YearPickerDialogFragment
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import app.util.AppUtils.Companion.sendThrottledMessage

class YearReportActions(
    private val fragment: GraphEachYearFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                fragment.getAllYearViewModel().selectMonth(fragment.position - 1)
            }
            1 -> {
                fragment.getAllYearViewModel().selectMonth(fragment.position + 1)
            }
            2 -> {
                val listOfDate = fragment.getAllYearViewModel().listOfDate
                val yearPickerDialogFragment = YearPickerDialogFragment()
                val monthPickerArgs = Bundle()
                monthPickerArgs.putIntegerArrayList("KEY_EXTRA_LIST_YEAR_HAS_DATA", listOfDate)
                yearPickerDialogFragment.setArguments(monthPickerArgs)
                // The picker's choice is handled by ViewClickAction with action 10 and the same
                // year list.
                yearPickerDialogFragment.yearListHelper = ViewClickAction(fragment, 10, listOfDate)
                yearPickerDialogFragment.show(fragment.childFragmentManager, "")
            }
            else -> {
                // p1 must be a Number holding the start time; any other value throws
                // ClassCastException here.
                var long = (p1 as Number).toLong()
                fragment.getAllYearViewModel().selectedIndex = fragment.position
                fragment.getAllYearViewModel().lastMonth = fragment.getBinding7().tabLayout.selectedTabPosition
                val bundle = Bundle()
                bundle.putLong("EXTRA_KEY_TIME_START_MONTH", long)
                val selectedTabPosition = fragment.getBinding7().tabLayout.selectedTabPosition
                bundle.putInt("EXTRA_KEY_TYPE_DAILY_DATA", selectedTabPosition)
                val stringBuilder = StringBuilder()
                // Takes the year of the current page: a year 2023 becomes the label "2023"
                // followed by the message_year string.
                val listOfDate = fragment.getAllYearViewModel().listOfDate[fragment.position]
                val year = (listOfDate as Number).toInt()
                val format = year.toString()
                stringBuilder.append(format)

                val string = fragment.getString(R.string.message_year)
                stringBuilder.append(string)
                val string1 = stringBuilder.toString()
                bundle.putString("EXTRA_KEY_LABEL_YEAR_REPORT", string1)
                // Navigates to graphMonthYearFragment with the bundle through the throttled
                // navigation helper.
                fragment.findNavController().sendThrottledMessage(R.id.graphMonthYearFragment, bundle)
            }
        }
    }
}
