/*
 * Fetches a session's daily ledger flow on the IO dispatcher. It then collects that flow on the
 * caller's context, handing each emission to a kind-0 SearchResultCollector, and suspends until
 * the flow completes.
 */
package app.transactionsearch

import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransactionSearchViewModel.collectSearch(sessionId: Long) {
    val query = withContext(Dispatchers.IO) { ledgerRepository.getDailyDataWithJoins(sessionId) }
    query.collect(
        SearchResultCollector(
            this,
            0
        )
    )
}
