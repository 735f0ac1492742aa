/*
 * Feeds the main view model's current account into the account list's selection state.
 */
package app.accountbook.collector

import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import kotlinx.coroutines.flow.collectLatest

class AccountFlowCollector(private val fragment: AccountListFragment) {
    suspend fun collect() {
        val collector = AccountSelectionCollector(fragment)
        // collectLatest cancels an unfinished emit once a newer account arrives, and this call
        // suspends for as long as the flow stays active.
        fragment.mainViewModel.currentAccount.collectLatest { collector.emit(it) }
    }
}
