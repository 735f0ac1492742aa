/*
 * Feeds every selected account emitted by the ledger repository to a mode-0 MainStateCollector
 * until collection ends.
 */
package app.main

import com.fenbevik.lorrafen.ui.main.MainViewModel

class CollectMainStateJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.ledgerRepository.selectedAccountFlow().collect(MainStateCollector(viewModel, 0))
    }
}
