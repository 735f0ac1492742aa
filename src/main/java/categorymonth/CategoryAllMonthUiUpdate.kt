package categorymonth

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.util.AppUtils.Companion.sendThrottledMessage
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment

/**
 * CategoryAllMonthFragment's updaters: kinds 0 (all month totals loaded) and 1 (one month's total,
 * a Pair of month start and total) redraw the chart, the list and the axis from monthlyTotals;
 * kind 2 is the list's row tap (the month start) and opens that month of the category.
 */
class CategoryAllMonthUiUpdate(
    private val fragment: CategoryAllMonthFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(m: Any?) {
        when (kind) {
            0, 1 -> {
                val viewModel = fragment.viewModel
                if (kind == 1) {
                    @Suppress("UNCHECKED_CAST")
                    val month = m as Pair<Long, Long?>
                    viewModel.monthlyTotals[month.first] = month.second
                }
                // No month yet: nothing to draw (maxTotal throws on an empty map).
                if (viewModel.monthlyTotals.isEmpty()) return
                CategoryAllMonthFragment.bindChart(fragment)
                CategoryAllMonthFragment.updateLeftAxis(fragment, viewModel.monthlyTotals.values.any { (it ?: 0L) != 0L })
            }
            else -> {
                val monthStart = m as Long
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_KEY_CATEGORY", fragment.selectedCategory)
                bundle.putLong("EXTRA_KEY_DATE", monthStart)
                fragment.findNavController().sendThrottledMessage(R.id.openTransaction, bundle)
            }
        }
    }
}
