package com.fenbevik.lorrafen.data.database

import app.account.AccountDao
import app.fixedcost.model.CategoryDao
import app.dailydata.DailyDataDao
import app.data.BankAccountDao
import app.data.DeletionOrUpdateAdapter
import app.data.InsertionAdapter
import app.data.SharedStatement
import app.fixedcost.FixedCostDao
import app.memo.MemoDao
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import app.main2.n_2
import y0.h_2
import y0.o_2

/**
 * Each DAO is created on the first call to its getter. Kotlin's default lazy is synchronized, so
 * every getter always yields a single instance per database.
 */
public class AppDB_Impl : AppDB() {
  private val _dailyDataDao: Lazy<DailyDataDao> = lazy {
    DailyDataDao(this)
  }


  private val _memoDao: Lazy<MemoDao> = lazy {
    // The adapters are attached before the lazy block returns, so callers never see a MemoDao
    // without them.
    val dao = MemoDao(0)
    dao.db = this
    dao.insertionAdapter = InsertionAdapter(this, 5)
    dao.deletionAdapter = DeletionOrUpdateAdapter(this, 10)
    dao.updateAdapter = DeletionOrUpdateAdapter(this, 11)
    dao.preparedStatement = SharedStatement(this, 12)
    dao
  }

  private val _bankAccountDao: Lazy<BankAccountDao> = lazy {
    BankAccountDao(this)
  }

  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao(this)
  }

  private val _accountDao: Lazy<AccountDao> = lazy {
    AccountDao(this)
  }

  private val _fixedCostDao: Lazy<FixedCostDao> = lazy {
    FixedCostDao(this)
  }


  override fun createOpenHelper(config: h_2): B0.a {
    val _openCallback = F.d_2(config, n_2(24, this))
    val context = config.a
    return C0.i(context, config.b, _openCallback)
  }

  override fun createInvalidationTracker(): o_2 {
    val _shadowTablesMap = HashMap<Any, Any>(0)
    val _viewTables = HashMap<Any, Any>(0)
    // These six table names are the ones observed for invalidation, and they match the tables
    // cleared in clearAllTables. Both the shadow-table map and the view map are empty.
    return o_2(this, _shadowTablesMap, _viewTables, "daily_data", "memo", "bank_account", "category", "account", "fixed_cost")
  }

  public override fun clearAllTables(): Unit {
    // Checked before opening the connection, so a main-thread call fails before any table is
    // touched.
    assertNotMainThread()
    val _db = openHelper.E()
    // All six DELETEs share one transaction, so either every table is emptied or, if any statement
    // throws, none is.
    try {
      beginTransaction()
      _db.t("DELETE FROM `daily_data`")
      _db.t("DELETE FROM `memo`")
      _db.t("DELETE FROM `bank_account`")
      _db.t("DELETE FROM `category`")
      _db.t("DELETE FROM `account`")
      _db.t("DELETE FROM `fixed_cost`")
      setTransactionSuccessful()
    } finally {
      // The transaction is ended even when a DELETE throws, and the checkpoint below still runs.
      endTransaction()
      _db.K("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.v()) {
        _db.t("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverterClasses(): Map<*, *> {
    // Every DAO maps to an empty list, so none of them requires a type converter.
    val _typeConvertersMap = HashMap<Class<*>, List<Any>>()
    _typeConvertersMap.put(DailyDataDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MemoDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BankAccountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AccountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FixedCostDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<*> = HashSet<Any>()

  public override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    // No auto-migrations are created, so the list is always empty.
    val _autoMigrations = ArrayList<Any>()
    return _autoMigrations
  }

  public override fun getDao(): DailyDataDao = _dailyDataDao.value

  public override fun getMemoDao(): MemoDao = _memoDao.value

  public override fun getBankAccountDao(): BankAccountDao = _bankAccountDao.value

  public override fun getCategoryDao(): CategoryDao = _categoryDao.value

  public override fun getAccountDao(): AccountDao = _accountDao.value

  public override fun getFixedCostDao(): FixedCostDao = _fixedCostDao.value
}
