package app.ui.base

import androidx.room.withTransaction

import app.purchase.AppConstants

import com.fenbevik.lorrafen.ui.base.DBViewModel

suspend fun DBViewModel.loadData() {

    //check if device is in night mode

    if (appContext.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
        // Changes the shared defaultAccount object itself, so the new themeId is inserted and also
        // seen by later readers.
        AppConstants.defaultAccount.themeId = 0x10
    }
    accountRepository.insertAccount(AppConstants.defaultAccount)
    val categoryDao = categoryRepository.dao
    // Each default set is inserted in its own transaction.
    categoryDao.db.withTransaction { categoryDao.insertAll(AppConstants.defaultCategories) }
    val dailyDataDao = dailyDataRepository.dao
    dailyDataDao.db.withTransaction { dailyDataDao.insertAll(AppConstants.defaultDailyData) }
}
