/*
 * Routes an observed value into the fragment by mode: 0 and 1 set the circle chart's expense or
 * income data, and 2 replaces the adapter's items.
 */
package reportcategory

import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment

class ReportCategoryObserver(
    private val fragment: ReportCategoryAllTimeFragment,
    private val mode: Int
): (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> fragment.binding.pcReportCategoryAllTime.setDataExpense(
                p1 as List<Nothing>
            )

            1 -> fragment.binding.pcReportCategoryAllTime.setDataIncome(
                p1 as List<Nothing>
            )

            2 -> fragment.reportCategoryAdapter.replaceItems(
                p1 as List<Nothing>
            )

            else -> {
                // Any other mode expects a Boolean and shows the first-run dialog only when it is
                // true.
                if (p1 as Boolean) fragment.showFirstRunDialog()
            }
        }

    }
}
