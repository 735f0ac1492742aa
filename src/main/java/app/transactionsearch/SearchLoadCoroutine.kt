/*
 * Suspending extension that updates the ledger session with the given id, passing true.
 */
package app.transactionsearch

import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel

internal suspend fun TransactionSearchViewModel.loadSearchSession(
    id: Long
) {
    ledgerRepository.updateSession(id, true)
}
