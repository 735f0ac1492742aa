package categorymonth

import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the twelve month totals of one category for the fiscal year holding [date], in the
 * selected account: monthRange is that year, loadMonths registers its months, each month's sum is
 * stored in monthlyTotals, and monthFlow then carries a copy of all of them.
 */
class LoadMonthlyTotals(
    private val viewModel: CategoryAllMonthViewModel,
    private val categoryId: Long,
    private val date: Long,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.categoryId = categoryId
        viewModel.dataSource.selectedAccountFlow().first()?.let { viewModel.account = it }
        @Suppress("UNCHECKED_CAST")
        val holidays = viewModel.entries as List<Long>
        viewModel.monthRange = CalendarUtil.containingFiscalYearRange(date, viewModel.account, holidays)
        viewModel.loadMonths()
        val accountId = viewModel.account.id ?: 0L
        // monthRows holds each registered month's range in the same order as monthlyTotals' keys.
        for ((monthStart, range) in viewModel.monthlyTotals.keys.toList().zip(viewModel.monthRows)) {
            viewModel.monthlyTotals[monthStart] = viewModel.repository.getCategorySum(categoryId, accountId, range.first, range.second)
        }
        viewModel.monthFlow.emit(LinkedHashMap(viewModel.monthlyTotals))
    }
}
