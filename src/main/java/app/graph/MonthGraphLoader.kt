package app.graph

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.util.AppUtils
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sorts [entries] into two lists by category type and sums the money of each list.
 * Both lists are emitted, then the totals are emitted together with the balance
 * loaded for the selected month.
 */
suspend fun GraphMonthViewModel.loadMonthGraph(
        entries: List<DailyDataItem>,
        accountId: Long) {

    // Collects the totals and the balance, and is emitted once both are set.
    val setting = ReportAllTimeSetting()
    setting.currency = account.currency
    setting.isBalanceVisible = account.isBalanceVisible

    val incomes = arrayListOf<CategoryEntity>()
    val expenses = arrayListOf<CategoryEntity>()

    for (item in entries) {
        val category = item.category
        val dataDaily = item.dataDaily
        // Only category type 1 counts as income (the categories table's 収入). A null category or
        // any other type is added to expenses.
        if (category?.type == 1) {
            collectAmount(incomes, item)
            // An item without dataDaily adds 0 to the total.
            setting.incomeTotal += dataDaily?.money ?: 0L
        } else {
            collectAmount(expenses, item)
            setting.expenseTotal += dataDaily?.money ?: 0L
        }
    }
    // Runs after the loop because each share is taken against the finished total.
    AppUtils.formatPercentages(incomes, setting.incomeTotal.toFloat(), decimalFormat, account, context)
    AppUtils.formatPercentages(expenses, setting.expenseTotal.toFloat(), decimalFormat, account, context)
    reportCategories.emit(incomes)
    graphData.emit(expenses)
    run balance@{
        // With no selected month the balance step is skipped, but graphState is still emitted.
        val month = selectedMonth.value ?: return@balance
        val startDate = month.first
        val balance = withContext(Dispatchers.IO) {
            altDao.getBalanceBeforeDate(startDate, accountId)
        }
        // Balance before the month start plus the account's initial balance.
        setting.balance = balance + account.initBalance
    }
    summary.emit(setting)
}
