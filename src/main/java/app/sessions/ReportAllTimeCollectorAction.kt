package app.sessions

import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.graph.ReportAllTimeSetting
import app.report.alltime.ReportAllTimeLoader
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * One collector for several flows, picked by kind:
 * 1 the selected account (owner: the view model's scope) starts loading its entries,
 * 2 an account's entries (owner: that account) become its all-time totals,
 * 5 maps each value with target and hands it to owner (a FlowCollector).
 */
class ReportAllTimeCollectorAction(private val owner: Any?, private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // A null account (none selected) leaves the report as it is.
                val account = value as AccountEntity? ?: return
                val model = target as ReportAllTimeViewModel
                model.accountFlow.emit(account)
                model.loadJob?.cancel()
                model.loadJob = (owner as CoroutineScope).launch { ReportAllTimeLoader(account, model)(this) }
            }
            2 -> {
                val account = owner as AccountEntity
                val setting = ReportAllTimeSetting()
                setting.currency = account.currency
                setting.isBalanceVisible = account.isBalanceVisible
                // Category type 1 is income; any other type (or none) is expense.
                for (item in value as List<DailyDataItem>) {
                    val money = item.dataDaily?.money ?: 0L
                    if (item.category?.type == 1) setting.totalIncome += money else setting.totalExpense += money
                }
                // Over all time, the balance carried in is the account's initial balance.
                setting.carriedBalance = account.initBalance
                (target as ReportAllTimeViewModel).reportFlow.emit(setting)
            }
            else -> (owner as FlowCollector<Any?>).emit((target as suspend (Any?) -> Any?)(value))
        }
    }
}
