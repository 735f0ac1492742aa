package app.transactionsearch

import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the spending table's and the search's fixed-cost dialog launches (ActionLambda
 * kinds 2 and 3): loadSearchSession for the entry [id].
 */
class SearchLoadCoroutine(
    private val viewModel: TransactionSearchViewModel,
    private val id: Long,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSearchSession(id)
}
