package app.graph

import app.sessions.ViewModelCollector
import com.fenbevik.lorrafen.ui.graph.GraphViewModel

/**
 * Collects the currently-selected account flow and routes it through
 * [ViewModelCollector].
 */
suspend fun GraphViewModel.refresh() {
    // Suspends until the account flow completes, passing each emission to the collector.
    dao.selectedAccountFlow().collect(ViewModelCollector(1, this))
}
