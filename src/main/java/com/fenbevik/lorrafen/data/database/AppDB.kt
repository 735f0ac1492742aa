/*
 * Declares the database's abstract entry points, one getter for each of the six DAOs, which
 * AppDB_Impl overrides so that each returns one lazily built instance.
 */
package com.fenbevik.lorrafen.data.database

import androidx.room.RoomDatabase
import app.account.AccountDao
import app.fixedcost.model.CategoryDao
import app.dailydata.DailyDataDao
import app.data.BankAccountDao
import app.fixedcost.FixedCostDao
import app.memo.MemoDao

abstract class AppDB : RoomDatabase() {
    abstract fun getDao(): DailyDataDao
    abstract fun getMemoDao(): MemoDao
    abstract fun getBankAccountDao(): BankAccountDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getAccountDao(): AccountDao
    abstract fun getFixedCostDao(): FixedCostDao
}
