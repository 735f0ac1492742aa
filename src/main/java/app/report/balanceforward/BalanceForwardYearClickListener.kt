/*
 * Click handler for the year screen, with kind choosing the action. Kinds 0 and 1 step the
 * selected month back or forward from initialPosition. Any other kind opens a
 * YearPickerDialogFragment with the years that have data, and a ViewClickAction in mode 6 handles
 * the chosen year.
 */
package app.report.balanceforward

import android.os.Bundle
import android.view.View
import app.ledger.ui.ViewClickAction

class BalanceForwardYearClickListener(private val fragment: BalanceForwardYearFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                fragment.graphAllYearViewModel.selectMonth(fragment.initialPosition - 1)
            }
            1 -> {
                fragment.graphAllYearViewModel.selectMonth(fragment.initialPosition + 1)
            }
            else -> {
                val yearList = fragment.graphAllYearViewModel.yearList
                val yearPickerDialogFragment = YearPickerDialogFragment()
                val bundle = Bundle()
                bundle.putIntegerArrayList("KEY_EXTRA_LIST_YEAR_HAS_DATA", yearList)
                yearPickerDialogFragment.setArguments(bundle)
                yearPickerDialogFragment.yearListHelper = ViewClickAction(fragment, 6, yearList)
                // Showing it through the child fragment manager ties the dialog to this fragment
                // rather than the activity.
                yearPickerDialogFragment.show(fragment.childFragmentManager, "")
            }
        }
    }
}
