/*
 * Implements AppDB on Room's open-helper machinery. createOpenHelper gives Room an OpenDelegate
 * that creates the six tables, writes the identity hash and checks the live schema against SCHEMA.
 * Room calls the delegate while opening the file, and onOpen records the database and starts
 * invalidation tracking. The table names appear in four places that have to agree: the DDL in
 * createAllTables, TABLES, SCHEMA and the invalidation tracker's list. DAOs are built on first
 * request and shared after that, and clearAllTables empties every table inside one transaction.
 */
package com.fenbevik.lorrafen.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.account.AccountDao
import app.fixedcost.model.CategoryDao
import app.dailydata.DailyDataDao
import app.data.BankAccountDao
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import app.fixedcost.FixedCostDao
import app.memo.MemoDao
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

public class AppDB_Impl : AppDB() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single DAO, and
   * every later call returns that same instance; the same holds for the lazies below.
   */
  private val _dailyDataDao: Lazy<DailyDataDao> = lazy {
    DailyDataDao(this)
  }


  /**
   * MemoDao is wired by assigning its fields inside the lazy block, so a caller only ever receives
   * it with db and all four adapters already set.
   */
  private val _memoDao: Lazy<MemoDao> = lazy {
    val dao = MemoDao(0)
    dao.db = this
    dao.insertionAdapter = TableInsertionAdapter(this, 5)
    dao.deletionAdapter = EntityDeleteOrUpdateAdapter(this, 10)
    dao.updateAdapter = EntityDeleteOrUpdateAdapter(this, 11)
    dao.preparedStatement = BulkUpdateStatement(this, 12)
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


  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Both hashes are the same value, and RoomOpenHelper compares them with the hash stored in
    // room_master_table to decide whether the file matches this schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenDelegate(), IDENTITY_HASH, LEGACY_HASH)
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * The open-helper delegate: the tables' DDL, the version and the identity check.
   */
  private inner class OpenDelegate : RoomOpenHelper.Delegate(VERSION) {
    public override fun createAllTables(db: SupportSQLiteDatabase) {
      // Every column except id is NOT NULL, and id is a nullable AUTOINCREMENT key;
      // onValidateSchema expects exactly that, so any change to this DDL has to be matched in
      // SCHEMA or validation reports a mismatch.
      db.execSQL("CREATE TABLE IF NOT EXISTS `daily_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `money` INTEGER NOT NULL, `memo` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `bankAccountId` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fixedCostId` INTEGER NOT NULL, `delete` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS `memo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `template` TEXT NOT NULL, `type` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `index` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS `bank_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `index` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `dayStartMonth` INTEGER NOT NULL, `monthStartYear` INTEGER NOT NULL, `dayStartCalendar` INTEGER NOT NULL, `startDateOfMonthOption` INTEGER NOT NULL, `themIndex` INTEGER NOT NULL, `initBalance` INTEGER NOT NULL, `isBalanceVisible` INTEGER NOT NULL, `currency` INTEGER NOT NULL, `selected` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS `fixed_cost` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `money` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `bankAccountId` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `type` INTEGER NOT NULL, `lastInsertToDailyData` INTEGER NOT NULL, `dayOffOption` INTEGER NOT NULL)")
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row holding the
      // current hash, even when this runs again.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')")
    }

    /**
     * room_master_table is not in TABLES, so it survives a drop along with its row; the
     * destructive-migration callbacks run only after the six tables are gone, and mCallbacks may
     * be null when none were registered.
     */
    public override fun dropAllTables(db: SupportSQLiteDatabase) {
      for (table in TABLES) {
        db.execSQL("DROP TABLE IF EXISTS `" + table + "`")
      }
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onDestructiveMigration(db)
        }
      }
    }

    public override fun onCreate(db: SupportSQLiteDatabase) {
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onCreate(db)
        }
      }
    }

    public override fun onOpen(db: SupportSQLiteDatabase) {
      // mDatabase is set before the tracker is initialised and the callbacks run, so both work
      // against the database that was just opened.
      mDatabase = db
      internalInitInvalidationTracker(db)
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onOpen(db)
        }
      }
    }

    public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // Each table is compared with the columns the entities and the DAO statements use.
      for ((table, columns) in SCHEMA) {
        val _columns = HashMap<String, TableInfo.Column>(columns.size)
        for ((name, type) in columns) {
          // Expected column: name and type come from SCHEMA, notNull is true for every column but
          // id, the primary-key position is 1 for id and 0 otherwise, and there is no default.
          // Example: memo's `index` becomes INTEGER, notNull, not a key.
          _columns.put(name, TableInfo.Column(name, type, name != "id", if (name == "id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        val _info = TableInfo(table, _columns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        // TableInfo.read also reads foreign keys and indices, and the expected info has none, so a
        // foreign key or index added to a table also makes the comparison fail.
        val _existing = TableInfo.read(db, table)
        // The loop stops at the first table that differs, in SCHEMA's insertion order, and the
        // message shows the expected and found info for that table only.
        if (!_info.equals(_existing)) {
          return RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n Expected:\n" + _info + "\n Found:\n" + _existing)
        }
      }
      return RoomOpenHelper.ValidationResult(true, null)
    }
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Writes to these six tables are what notify observers; there are no shadow tables or views to
    // map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_data", "memo", "bank_account", "category", "account", "fixed_cost")
  }

  public override fun clearAllTables(): Unit {
    // assertNotMainThread throws when called on the main thread, unless the database was
    // configured to allow main-thread queries.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // All six DELETEs share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `daily_data`")
      _db.execSQL("DELETE FROM `memo`")
      _db.execSQL("DELETE FROM `bank_account`")
      _db.execSQL("DELETE FROM `category`")
      _db.execSQL("DELETE FROM `account`")
      _db.execSQL("DELETE FROM `fixed_cost`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The FULL checkpoint moves WAL content into the main file before VACUUM compacts it. SQLite
      // refuses VACUUM inside a transaction, so it is skipped when this call sits inside an outer
      // transaction that endTransaction left open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every DAO maps to an empty list, meaning none of them requires a type converter.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(DailyDataDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MemoDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BankAccountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AccountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FixedCostDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  /**
   * At VERSION 1 there are no auto migrations, so the spec set and this list are both empty.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun getDao(): DailyDataDao = _dailyDataDao.value

  public override fun getMemoDao(): MemoDao = _memoDao.value

  public override fun getBankAccountDao(): BankAccountDao = _bankAccountDao.value

  public override fun getCategoryDao(): CategoryDao = _categoryDao.value

  public override fun getAccountDao(): AccountDao = _accountDao.value

  public override fun getFixedCostDao(): FixedCostDao = _fixedCostDao.value

  companion object {
    const val VERSION: Int = 1

    // MD5 of the six CREATE TABLE statements above, joined in the order they run.
    const val IDENTITY_HASH: String = "8f3007d9cb40c56a1d89984d7f765c44"

    /**
     * Because LEGACY_HASH equals IDENTITY_HASH, a stored hash passes only when it matches that one
     * value.
     */
    const val LEGACY_HASH: String = IDENTITY_HASH

    private val TABLES = arrayOf("daily_data", "memo", "bank_account", "category", "account", "fixed_cost")

    /**
     * linkedMapOf keeps insertion order, so validation checks daily_data first and fixed_cost
     * last; each pair is a column name and its declared type.
     */
    private val SCHEMA: Map<String, List<Pair<String, String>>> = linkedMapOf(
      "daily_data" to listOf("id" to "INTEGER", "date" to "INTEGER", "money" to "INTEGER", "memo" to "TEXT", "categoryId" to "INTEGER", "bankAccountId" to "INTEGER", "accountId" to "INTEGER", "type" to "INTEGER", "fixedCostId" to "INTEGER", "delete" to "INTEGER"),
      "memo" to listOf("id" to "INTEGER", "template" to "TEXT", "type" to "INTEGER", "accountId" to "INTEGER", "index" to "INTEGER"),
      "bank_account" to listOf("id" to "INTEGER", "name" to "TEXT", "type" to "INTEGER", "accountId" to "INTEGER", "index" to "INTEGER"),
      "category" to listOf("id" to "INTEGER", "name" to "TEXT", "icon" to "TEXT", "color" to "TEXT", "type" to "INTEGER", "index" to "INTEGER"),
      "account" to listOf("id" to "INTEGER", "name" to "TEXT", "dayStartMonth" to "INTEGER", "monthStartYear" to "INTEGER", "dayStartCalendar" to "INTEGER", "startDateOfMonthOption" to "INTEGER", "themIndex" to "INTEGER", "initBalance" to "INTEGER", "isBalanceVisible" to "INTEGER", "currency" to "INTEGER", "selected" to "INTEGER"),
      "fixed_cost" to listOf("id" to "INTEGER", "startDate" to "INTEGER", "endDate" to "INTEGER", "title" to "TEXT", "money" to "INTEGER", "categoryId" to "INTEGER", "bankAccountId" to "INTEGER", "accountId" to "INTEGER", "frequency" to "INTEGER", "type" to "INTEGER", "lastInsertToDailyData" to "INTEGER", "dayOffOption" to "INTEGER")
    )
  }
}
