/*
 * Applies values observed by the transaction search fragment to its views; kind decides how the
 * untyped value is cast and used. It covers result lists with a count, the available years, the
 * selected year, and an income and expense pair for the header. It also clears the search text and
 * passes a picked year back to the view model.
 */
package app.transactionsearch

import android.widget.TextView
import app.ext.gone
import app.ledger.DailyLedgerDetails
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import app.collections.CollectionsIndexUtils

class TransactionSearchUiUpdater(
    private val fragment: TransactionSearchFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(m: Any?) {
        when (kind) {
            0 -> {
                val data = m as Pair<List<DailyLedgerDetails>, Int>
                fragment.binding.toolbar.setExportEnabled(data.first.isNotEmpty())
                // Along with the rows, the adapter gets the pair's second value and the current
                // rangeState.
                fragment.listDataAdapter.setData(data.first, fragment.transactionSearchViewModel.rangeState.value, data.second, false)
            }
            1 -> {
                val list = m as List<Int>
                fragment.binding.toolbar.setChangeYearEnabled(list.isNotEmpty())
            }
            2 -> {
                // The lifetime title is built by text replacement rather than String.format, so
                // the title format string must contain that exact placeholder sequence.
                val year = m as Int
                // A year of -1 stands for the whole lifetime.
                fragment.binding.toolbar.setTitle(
                    if (year == -1) fragment.getString(R.string.title_year_service).replace("%s\u5e74\u5ea6", fragment.getString(R.string.lifetime))
                    else String.format(fragment.getString(R.string.title_year_service), year)
                )
            }
            3 -> {
                val pair = m as Pair<Long, Long>
                val ll = fragment.binding.listheader.llLabelTotalMonth
                // Every child of the month-total label row is hidden before the totals are
                // written.
                for (i in 0 until ll.childCount) {
                    ll.getChildAt(i).gone()
                }
                fragment.binding.listheader.tvIncome.text = fragment.formatDateLabel(pair.first)
                (fragment.binding.listheader.tvExpense as TextView).text = fragment.formatDateLabel(pair.second)
                // Example: 500 and -800 sum to -300, shown red without a plus, while 500 and -200
                // give +300 in grey; a total of 0 is grey with a plus.
                val total = pair.first + pair.second
                val isNegative = total < 0L
                val colorRes = CollectionsIndexUtils.resolveColor(fragment.requireContext(), if (isNegative) R.color.red_a200 else R.color.grey_400)
                fragment.binding.listheader.tvBalance.setTextColor(colorRes)
                fragment.binding.listheader.tvBalance.text = if (total >= 0) "+${fragment.formatDateLabel(total)}" else fragment.formatDateLabel(total)
            }
            4 -> {
                fragment.binding.editSearch.setText("")
            }
            else -> {
                val year = m as Int
                // Reached for kind 5 from the year picker. Any unknown kind also lands here, so
                // its value must be an Int.
                fragment.transactionSearchViewModel.selectYear(year)
            }
        }
    }
}
