package search

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * One search over the filtered table: the rows whose memo, category, account or fixed-cost title
 * contains [lowerQuery] (ignoring case; a blank [query] keeps every row) go to searchResults with
 * the book's currency, and selectedRange gets their totals (income, expense as a negative sum).
 */
class RunSearchTask(
    private val query: String,
    private val viewModel: TransactionSearchViewModel,
    private val lowerQuery: String,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val results: MutableList<DailyDataItem> = ArrayList()
        for (item in viewModel.tableItems.value) {
            if (query.isBlank() || item.matches()) results.add(item)
        }
        var income = 0L
        var expense = 0L
        for (item in results) {
            val data = item.dataDaily ?: continue
            // Income is an entry of an income category (type 1), anything else an expense, as on
            // the Graph tab (the joined row's own type column is shadowed by bank_account.type).
            if (item.category?.type == 1) income += data.money else expense -= data.money
        }
        // A newer query cancels this one; its results must not replace the newer ones.
        scope.ensureActive()
        viewModel.searchResults.value = Pair(results, viewModel.searchCondition.currency)
        viewModel.selectedRange.value = Pair(income, expense)
    }

    private fun DailyDataItem.matches(): Boolean =
        listOfNotNull(dataDaily?.memo, category?.name, bankAccount?.name, titleFixedCost)
            .any { it.lowercase(java.util.Locale.ROOT).contains(lowerQuery) }
}
