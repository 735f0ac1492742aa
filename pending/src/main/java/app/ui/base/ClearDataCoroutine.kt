package app.ui.base

import androidx.room.SharedSQLiteStatement

import app.data.dao.AccountEntity
import app.purchase.AppConstants

import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.base.DBViewModel

/**
 * Wipes every table and reseeds defaults between refreshEvents true and false.
 */
suspend fun DBViewModel.clearData(account: AccountEntity) {

    refreshEvents.emit(true)
    runStatement(transactionRepository.dao.db, transactionRepository.dao.deleteAllStatement)
    runStatement(fixedCostRepository.dao.db, fixedCostRepository.dao.deleteAllStatement)
    runStatement(fixedCostCategoryRepository.dao.db, fixedCostCategoryRepository.dao.deleteAllStatement)
    runStatement(dailyDataRepository.dao.db, dailyDataRepository.dao.deleteAllStatement)
    dailyDataRepository.insertDailyData(AppConstants.defaultDailyData)
    runStatement(categoryRepository.dao.db, categoryRepository.dao.deleteAllStatement)
    categoryRepository.insertCategories(AppConstants.defaultCategories)
    account.selected = 0
    // With id 1 only createDefaultAccount() is saved; otherwise it is inserted together with the
    // given account.
    if (account.id!=1L){
        accountRepository.insertAccounts(listOf(createDefaultAccount(),account))
    }else {
        accountRepository.saveAll(createDefaultAccount())
    }

    runStatement(accountRepository.dao.db, accountRepository.dao.updateStatement)
    refreshEvents.emit(false)

}

// Executes a shared statement inside its own transaction and hands it back afterwards.
private fun runStatement(db: AppDB, statement: SharedSQLiteStatement) {
    // Throws on the main thread. Each call commits separately, so the deletes together are not
    // atomic.
    db.assertNotMainThread()
    val stmt = statement.acquire()
    try {
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        // Release sits in the outer finally, so the statement is returned even when the
        // transaction fails.
        statement.release(stmt)
    }
}
