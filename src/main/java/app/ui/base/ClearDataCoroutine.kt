/*
 * Resets stored data for an account book by running each DAO's shared statement, reseeding default
 * daily data and categories, then rewriting the accounts, all between emits of true and false on
 * refreshEvents. Each runStatement call commits on its own, not as one transaction.
 */
package app.ui.base

import androidx.room.SharedSQLiteStatement

import app.account.AccountDao
import app.dailydata.DailyDataDao
import app.data.BankAccountDao
import app.data.dao.AccountEntity
import app.fixedcost.FixedCostDao
import app.fixedcost.model.CategoryDao
import app.memo.MemoDao
import app.purchase.AppConstants

import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.base.DBViewModel

suspend fun DBViewModel.clearData(account: AccountEntity) {

    refreshEvents.emit(true)
    val memoDao = memoRepository!!.dao as MemoDao
    runStatement(memoDao.db, memoDao.preparedStatement)
    val fixedCostDao = fixedCostRepository!!.dao as FixedCostDao
    runStatement(fixedCostDao.db, fixedCostDao.deleteAllStatement)
    val bankAccountDao = bankAccountRepository!!.dao as BankAccountDao
    runStatement(bankAccountDao.db, bankAccountDao.deleteAllStatement)
    val dailyDataDao = dailyDataRepository!!.dao as DailyDataDao
    runStatement(dailyDataDao.db, dailyDataDao.deleteAllStatement)
    // Runs after the statements at 26 and 28, so these reseeded rows are not removed by them.
    bankAccountRepository.insertDailyData(AppConstants.defaultDailyData)
    val categoryDao = categoryRepository!!.dao as CategoryDao
    runStatement(categoryDao.db, categoryDao.deleteAllStatement)
    categoryRepository.insertCategories(AppConstants.defaultCategories)
    // Set before saving so the passed account is stored as not selected.
    account.selected = 0
    // Any id but 1 inserts the default account plus the passed one, e.g. id 5 gives two rows; id 1
    // saves only the default account.
    if (account.id!=1L){
        accountRepository!!.insertAccounts(listOf(DBViewModel.createDefaultAccount(this),account))
    }else {
        accountRepository!!.saveAll(DBViewModel.createDefaultAccount(this))
    }

    val accountDao = accountRepository.dao as AccountDao
    runStatement(accountDao.db, accountDao.updateStatement)
    refreshEvents.emit(false)

}

// Executes a shared statement inside its own transaction and hands it back afterwards.
private fun runStatement(db: AppDB, statement: SharedSQLiteStatement) {
    db.assertNotMainThread()
    // Released in the outer finally so the shared statement is handed back even if the transaction
    // throws.
    val stmt = statement.acquire()
    try {
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            // Reached only if the update does not throw; otherwise endTransaction rolls it back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        statement.release(stmt)
    }
}
