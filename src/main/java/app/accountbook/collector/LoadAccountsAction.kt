/*
 * Loads accounts from the repository and collects them into a ViewModelCollector built with 5 and
 * the view model.
 */
package app.accountbook.collector

import app.sessions.ViewModelCollector
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAccountsAction(private val model: AccountListViewModel) {
    suspend fun run() {
        // Only the getAccounts call runs on IO, and the collect afterwards runs in the caller's
        // context.
        withContext(Dispatchers.IO) {
            model.accountRepository.getAccounts()
        }.collect(ViewModelCollector(5, model))
    }
}
