/*
 * Observer callback for the all-time report fragment. Kind 0 restyles the layout for an
 * AccountEntity, and any other kind fills the summary rows from a ReportAllTimeSetting. Input is
 * cast unchecked, so each observer must be wired to a source that emits the type its kind expects.
 */
package app.report.alltime

import app.graph.ReportAllTimeSetting
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeFragment

class ReportAllTimeObserver(private val fragment: ReportAllTimeFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val accountEntity = p1 as AccountEntity
                val binding = fragment.binding
                fragment.applyItemStyles(binding.root, accountEntity)
            }
            else -> {
                val setting = p1 as ReportAllTimeSetting
                val binding = fragment.binding
                val expense = setting.totalExpense
                binding.itemSurplus.setContent(fragment.formatAmount(setting.currency, expense))
                val income = setting.totalIncome
                binding.itemTotalExpense.setContent(fragment.formatAmount(setting.currency, income))
                // The net is income minus expense, e.g. 500 - 200 = 300.
                binding.itemIncome.setContent(fragment.formatAmount(setting.currency, (setting.totalIncome - setting.totalExpense)))
                val carriedBalance = setting.carriedBalance
                binding.itemTotalIncome.setContent(fragment.formatAmount(setting.currency, carriedBalance))
                val carriedBalance2 = setting.carriedBalance
                // The grand total adds the carried balance to the net: income 500, expense 200 and
                // carried 1000 show 1300.
                binding.itemTotalAmount.setContent(fragment.formatAmount(setting.currency, (setting.totalIncome - setting.totalExpense + carriedBalance2)))
            }
        }
    }
}
