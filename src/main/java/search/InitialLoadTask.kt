package search

import app.transactionsearch.SearchResultCollector
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The transaction search's first load: follows the selected account book; each emission becomes
 * the search condition and starts loading its entries (SearchResultCollector kind 1).
 */
class InitialLoadTask(
    private val viewModel: TransactionSearchViewModel,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.categoryRepository.selectedAccountFlow().collect(SearchResultCollector(viewModel, 1))
    }
}
