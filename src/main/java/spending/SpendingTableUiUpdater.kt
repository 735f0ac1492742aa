package spending

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment

/**
 * The spending table's flow updaters, one kind per flow: 0 the selected year (bar title), 1 the
 * table rows (list), 2 all rows (the year button works only when there are some).
 */
class SpendingTableUiUpdater(
    private val fragment: SpendingTableFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(m: Any?) {
        val bar = fragment.spendingBinding.yearSelector
        when (kind) {
            0 -> {
                val year = m as Int
                // A year of -1 stands for the whole lifetime.
                bar.setTitle(
                    if (year == -1) fragment.getString(R.string.title_year_service).replace("%s\u5e74\u5ea6", fragment.getString(R.string.lifetime))
                    else String.format(fragment.getString(R.string.title_year_service), year)
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = m as List<DailyDataItem>
                bar.setExportEnabled(items.isNotEmpty())
                fragment.listDataAdapter.setData(items, Pair(0L, 0L), fragment.spendingViewModel.searchCondition.currency, false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = m as List<DailyDataItem>
                bar.setChangeYearEnabled(items.isNotEmpty())
            }
        }
    }
}
