package app.calendar.state

import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment
import kotlin.jvm.internal.Lambda

/**
 * Clears the swiped row of the fragment's list adapter and refreshes the item at [position].
 * @property fragment fragment whose list is refreshed.
 * @property position adapter position to refresh.
 * @property kind 0 calendar, 1 report per category, 2 memo and bank, otherwise budget month.
 */
class FragmentClickAction(
    val fragment: ThemedFragment,
    val position: Int,
    val kind:Int,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * -1 matches no adapter position, so no row stays marked as swiped when position is handed to
     * g.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val calendarFragment = fragment as CalendarFragment
                calendarFragment.listDataAdapter.swipedPosition = -1
                calendarFragment.listDataAdapter.notifyItemChanged(position)
            }
            1 -> {
                val reportEachCategoryFragment = fragment as ReportEachCategoryFragment
                reportEachCategoryFragment.listDataAdapter.swipedPosition = -1
                reportEachCategoryFragment.listDataAdapter.notifyItemChanged(position)
            }
            // One adapter serves both memo and bank lists, so both swiped positions are cleared,
            // then only position is passed on.
            2 -> {
                val memoAndBankFragment = fragment as MemoAndBankFragment
                memoAndBankFragment.memoAdapter.swipedMemoPosition = -1
                memoAndBankFragment.memoAdapter.swipedBankPosition = -1
                memoAndBankFragment.memoAdapter.notifyItemChanged(position)
            }
            else -> {
                val reportAllYearFragment = fragment as BudgetMonthFragment
                reportAllYearFragment.listDataAdapter.swipedPosition = -1
                reportAllYearFragment.listDataAdapter.notifyItemChanged(position)
            }
        }
    }
}
