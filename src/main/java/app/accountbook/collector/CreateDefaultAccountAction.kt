/*
 * Creates an account with the given name, then adds two bank-account entries tied to its new id.
 * Each entry is inserted in turn on the IO dispatcher.
 */
package app.accountbook.collector

import app.bankaccount.BankAccountEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateDefaultAccountAction(private val name: String, private val model: AccountListViewModel) {
    suspend fun run() {
        // The returned id links both entries below to this account, so this insert must finish
        // before either entry is built.
        val newAccountId = model.accountRepository.insertAccount(AccountEntity(null, name))

        // Both entries use the same title resource and differ only in their type value
        val incomeCategory = BankAccountEntity(
            null,
            model.context.getString(R.string.category_income_title),
            1,
            newAccountId,
            0
        )
        // The third argument is 0 here and 1 above, and the last argument is 0 in both.
        val expenseCategory = BankAccountEntity(
            null,
            model.context.getString(R.string.category_income_title),
            0,
            newAccountId,
            0
        )
        withContext(Dispatchers.IO) {
            model.categoryRepository.insertBankAccount(incomeCategory)
        }
        withContext(Dispatchers.IO) {
            model.categoryRepository.insertBankAccount(expenseCategory)
        }
    }
}
