/*
 * Saves the given account through the repository's saveAll, with the write moved onto the IO
 * dispatcher rather than the caller's thread.
 */
package app.accountbook.collector

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAccountAction(private val model: AccountListViewModel, private val account: AccountEntity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            model.accountRepository.saveAll(account)
        }
    }
}
