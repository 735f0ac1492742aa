/*
 * Passes the given account to the repository's saveAll in the caller's context, without switching
 * dispatcher.
 */
package app.accountbook.collector

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel

class DeleteAccountAction(private val model: AccountListViewModel, private val account: AccountEntity) {
    suspend fun run() {
        model.accountRepository.saveAll(account)
    }
}
