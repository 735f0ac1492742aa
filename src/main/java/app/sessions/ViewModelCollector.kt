/*
 * Routes each value a flow emits to a view model, with flowId choosing the branch and target cast
 * to the type that branch expects. Ids 1–5 and the else branch refresh screen state: graph, input
 * tabs, yearly per-category totals, monthly map, account list and export settings. Id 6 stores one
 * value into a Ref and stops the flow, and id 0 always throws. If a branch casts target or value
 * to the wrong type, it fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.purchase.AppConstants
import app.util.AppUtils
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.graph.GraphViewModel
import com.fenbevik.lorrafen.ui.input.InputViewModel
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class ViewModelCollector(
    val flowId: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * Runs once per element, in order. Branches that emit into the view model's flows may suspend,
     * and upstream waits until they return.
     */
    override suspend fun emit(value: Any?) {
        when (flowId) {
            // Flow 0 copied Firebase Sessions internals (ViewModelCollectorLibraryParts.kt).
            0 -> throw UnsupportedOperationException("Firebase Sessions flow")

            // A null account goes to loadGraphData, which ignores it, so the graph keeps its
            // previous state.
            1 -> {
                val account = value as AccountEntity?
                loadGraphData(account)
            }

            2 -> {
                val tags = value as List<CategoryEntity>
                val viewModel = target as InputViewModel
                // Both lists are cleared first, so each emission rebuilds them instead of
                // appending to the previous contents.
                viewModel.tags.clear()
                viewModel.history.clear()
                // Type 1 categories go to tags and every other type goes to history.
                tags.forEach { category ->
                    if (category.type == 1) {
                        viewModel.tags.add(category)
                    } else {
                        viewModel.history.add(category)
                    }
                }
                // selectedTab receives the same list instances each time: tags when inputType is
                // 1, history otherwise.
                if (viewModel.inputType == 1) {
                    viewModel.selectedTab.emit(viewModel.tags)
                } else {
                    viewModel.selectedTab.emit(viewModel.history)
                }
            }

            3 -> {
                val rawItems = value as List<DailyDataItem>
                val grouped = ArrayList<DailyDataItem>()
                // Insertion order keeps groups in the order their id first appears, and items
                // without a category share the null key. For example, A(cat 5, 100), B(null, 30),
                // C(cat 5, 20) gives groups 5→[A,C] and null→[B], with totals 120 and 30.
                val categoryMap =
                    LinkedHashMap<Long?, ArrayList<DailyDataItem>>()
                rawItems.forEach { item ->
                    categoryMap.getOrPut(item.category?.id) { arrayListOf() }.add(item)
                }
                categoryMap.forEach { (_, group) ->
                    val summaryItem = DailyDataItem()
                    // A group is created only while an item is added to it, so first() never sees
                    // an empty list.
                    summaryItem.category = group.first().category
                    // Items with no dataDaily or no money count as 0.
                    summaryItem.total = group.sumOf { it.dataDaily?.money ?: 0L }
                    grouped.add(summaryItem)
                }
                val viewModel = target as CategoryEachYearViewModel
                val expenseCategories = ArrayList<CategoryEntity>()
                val incomeCategories = ArrayList<CategoryEntity>()
                grouped.forEach { item ->
                    val category = item.category
                    // Summaries without a category are dropped. Type 0 counts as expense and every
                    // other type as income, and only expense categories get a formattedTotal here.
                    if (category == null || category.type == 0) {
                        if (category != null) {
                            // The CategoryEntity taken from the items is modified in place.
                            category.total = item.total ?: 0L
                            category.formattedTotal =
                                AppUtils.formatValue(viewModel.account.currency, category.total)
                            expenseCategories.add(category)
                        }
                    } else {
                        category.total = item.total ?: 0L
                        incomeCategories.add(category)
                    }
                }
                // Each list is formatted against its own total, not the combined sum.
                val totalIncome = incomeCategories.sumOf { it.total }
                AppUtils.formatPercentages(
                    incomeCategories,
                    totalIncome,
                    viewModel.amountFormat,
                    viewModel.account,
                    viewModel.context
                )
                val totalExpense = expenseCategories.sumOf { it.total }
                AppUtils.formatPercentages(
                    expenseCategories,
                    totalExpense,
                    viewModel.amountFormat,
                    viewModel.account,
                    viewModel.context
                )
                // Expense is first in the pair and income second.
                viewModel.transactionGroupedByCategory.emit(Pair(expenseCategories, incomeCategories))
            }

            4 -> {
                val monthlyData = value as Map<Long, Long?>
                val categoryAllMonthViewModel = target as CategoryAllMonthViewModel
                categoryAllMonthViewModel.monthFlow.emit(monthlyData)
            }

            5 -> {
                val list = value as List<AccountEntity>
                val accountListViewModel = target as AccountListViewModel
                accountListViewModel.accountList.emit(list)
            }

            6 -> {
                // The value is stored before the throw, so it stays in the Ref after
                // AbortFlowException ends collection at this first element.
                var local = (target as Ref.ObjectRef<Any?>)
                local.element = value
                throw AbortFlowException(this)
            }

            else -> {
                // Null emissions are skipped, which leaves the export settings unchanged.
                if (value != null) {
                    val viewModel = target as ExportViewModel
                    viewModel.currencyFormat = value as AccountEntity
                    // The range comes from the account's start fields plus the current
                    // accountTitlesFlow value.
                    viewModel.dateRange = CalendarUtil.currentFiscalYearRange(
                        value.monthStartYear,
                        value.dayStartMonth,
                        value.startDateOfMonthOption,
                        viewModel.accountTitlesFlow.value,
                    )
                }
            }
        }
    }

    private suspend fun loadGraphData(account: AccountEntity?) {
        if (account == null) {
            return
        }
        val graphViewModel = target as GraphViewModel
        graphViewModel.account = account
        val compactLabel = graphViewModel.context.getString(R.string.title_compact)
        // The default account shows the plain label, while any other account appends its name in
        // parentheses: an account named Travel gives the label text followed by (Travel).
        if (account.id != AppConstants.defaultAccount.id) {
            val accountLabel = buildString {
                append(compactLabel)
                append('(')
                append(account.name)
                append(')')
            }
            graphViewModel.memoRepository.emit(accountLabel)
        } else {
            graphViewModel.memoRepository.emit(compactLabel)
        }
        // account and currentDate are both assigned before buildLabel runs on the same view model.
        graphViewModel.currentDate = CalendarUtil.currentDate(
            graphViewModel.monthList,
            account.dayStartMonth,
            account.startDateOfMonthOption
        )
        graphViewModel.label = graphViewModel.buildLabel()
        // This reads the account just stored on the view model: a dayStartMonth above 1 picks 949,
        // and 1 or less picks 948.
        val chartId = if (graphViewModel.account.dayStartMonth > 1) {
            949
        } else {
            948
        }
        graphViewModel.chartData.emit(chartId)
    }
}
