/*
 * Seeds first-run data: the default account, with its theme field changed under night mode, then
 * default categories and default daily data, each batch inserted in its own Room transaction.
 */
package app.ui.base

import androidx.room.withTransaction

import app.data.BankAccountDao
import app.fixedcost.model.CategoryDao
import app.purchase.AppConstants

import com.fenbevik.lorrafen.ui.base.DBViewModel

suspend fun DBViewModel.loadData() {

    //check if device is in night mode

    if (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
        // Writes into the shared AppConstants object, so the change stays on it for later readers.
        AppConstants.defaultAccount.themIndex = 0x10
    }
    accountRepository!!.insertAccount(AppConstants.defaultAccount)
    val categoryDao = categoryRepository!!.dao as CategoryDao
    categoryDao.db.withTransaction { categoryDao.insertAll(AppConstants.defaultCategories) }
    // The default bank accounts (defaultDailyData) go to the bank_account table.
    val bankAccountDao = bankAccountRepository!!.dao as BankAccountDao
    bankAccountDao.db.withTransaction { bankAccountDao.insertAll(AppConstants.defaultDailyData) }
}
