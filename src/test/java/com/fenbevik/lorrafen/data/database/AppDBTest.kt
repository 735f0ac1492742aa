/*
 * Runs Room queries and raw SQL against the app database under Robolectric, with the DAOs wrapped
 * in ObjectHolder instances. setUp builds a fresh database and its holders before each test, and
 * tearDown closes it afterwards. Rows are inserted through the holders. The results are checked
 * through DAO reads and Flow emissions, and also through direct SQL on the tables. The last test
 * passes the same holders to DBViewModel, so its loadData and clearData act on this database.
 */
package com.fenbevik.lorrafen.data.database

import android.app.ActivityManager
import androidx.room.Room
import androidx.room.RoomDatabase
import org.robolectric.RuntimeEnvironment
import app.bankaccount.BankAccountEntity
import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import J3.ObjectHolder
import app.ui.base.clearData
import app.ui.base.loadData
import com.fenbevik.lorrafen.ui.base.DBViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Robolectric runner supplies the application context and the SQLite that Room uses on the
 * JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AppDBTest {
    private lateinit var db: AppDB
    /**
     * Each holder wraps one DAO of db and is rebuilt with it in setUp. Tests reach insert and
     * query methods through these holders.
     */
    private lateinit var dailyData: ObjectHolder
    private lateinit var categories: ObjectHolder
    private lateinit var bankAccounts: ObjectHolder
    private lateinit var accounts: ObjectHolder

    @Before
    fun setUp() {
        // As ComponentProvider's database case builds it: name "appDB", WAL unless low on RAM.
        val context = RuntimeEnvironment.getApplication()
        // The string matches the activity service name. The safe cast gives null instead of
        // throwing, and a null manager falls through to TRUNCATE on the next line.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else RoomDatabase.JournalMode.TRUNCATE
        db = Room.databaseBuilder(context, AppDB::class.java, "appDB").setJournalMode(journalMode).build()
        dailyData = ObjectHolder(6, db.getDao())
        bankAccounts = ObjectHolder(8, db.getBankAccountDao())
        categories = ObjectHolder(9, db.getCategoryDao())
        accounts = ObjectHolder(11, db.getAccountDao())
    }

    @After
    fun tearDown() = db.close()

    private fun entry(date: Long, money: Long, type: Int, categoryId: Long = 1, accountId: Long = 1) =
        DailyDataEntity(null, date, money, "m$date", categoryId, 1, accountId, type, 0, 0)

    /**
     * Runs the block on Dispatchers.IO and blocks until it ends, so direct db.query calls in a
     * test stay off the main thread, which Room rejects by default.
     */
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun rangeQueryJoinsCategoryAndBankAndSkipsSoftDeleted() = io {
        categories.insertCategories(listOf(CategoryEntity(1, "Food", "ic_food", "#ff0000", 0, 1)))
        bankAccounts.insertDailyData(listOf(BankAccountEntity(1, "Cash", 0, 1, 1)))
        // Dates 100, 200 and 300 go on account 1, and date 150 goes on account 2.
        dailyData.insertMonthlyData(listOf(entry(100, 10, 0), entry(200, 20, 0), entry(300, 30, 0), entry(150, 5, 0, accountId = 2)))

        // Range 100..200 for account 1 keeps 100 and 200, so both ends are included. It drops 300
        // as out of range and 150 as another account. first() takes the Flow's first emission.
        val items = dailyData.getDailyDataByDateRange(100, 200, 1).first()
        // Sorted because the query's row order is not part of the check.
        assertEquals(listOf(100L, 200L), items.map { it.dataDaily!!.date }.sorted())
        assertEquals(listOf("Food", "Food"), items.map { it.category?.name })
        assertEquals(listOf("Cash", "Cash"), items.map { it.bankAccount?.name })

        dailyData.softDelete(items.first { it.dataDaily!!.date == 100L }.idDailyData)
        val after = dailyData.getDailyDataByDateRange(100, 200, 1).first()
        assertEquals(listOf(200L), after.map { it.dataDaily!!.date })
        // The soft-deleted row stays in the table.
        db.query("SELECT COUNT(*) FROM daily_data WHERE `delete` = 1", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
    }

    @Test
    fun balanceBeforeDateIsIncomeMinusSpendingBeforeTheDay() = io {
        dailyData.insertMonthlyData(listOf(entry(10, 500, 1), entry(20, 300, 1), entry(30, 200, 0), entry(50, 999, 1), entry(40, 7, 1, accountId = 2)))
        // A deleted spending stays in the table and is left out.
        dailyData.insertMonthlyData(listOf(DailyDataEntity(null, 35, 400, "", 1, 1, 1, 0, 0, 1)))
        // Before date 50 on account 1, income 500 + 300 minus spending 200 gives 600. The 999 on
        // day 50 itself, the 7 on account 2 and the deleted 400 are all left out.
        assertEquals(600L, dailyData.getBalanceBeforeDate(50, 1))
    }

    @Test
    fun categorySumCoversBothEndsOfTheRange() = io {
        dailyData.insertMonthlyData(listOf(entry(100, 1200, 0), entry(200, 800, 0), entry(201, 50, 0), entry(150, 70, 0, categoryId = 2)))
        // Category 1 on account 1 from 100 to 200 sums 1200 + 800 = 2000. Day 201 falls outside
        // and day 150 has category 2.
        assertEquals(2000L, dailyData.getCategorySum(1, 1, 100, 200))
    }

    @Test
    fun restoredRowsReadBackTheSame() = io {
        // The CSV restore's insert path: clear every table, then insert each parsed list.
        val entries = listOf(DailyDataEntity(5, 100, 250, "lunch", 3, 2, 1, 0, 0, 0), DailyDataEntity(9, 101, 80, "", 4, -1, 1, 1, 0, 1))
        val cats = listOf(CategoryEntity(3, "Food", "ic_food", "#ff0000", 0, 2), CategoryEntity(4, "Pay", "ic_pay", "#00ff00", 1, 1))
        val banks = listOf(BankAccountEntity(2, "Bank", 1, 1, 2))
        val books = listOf(AccountEntity(1, "Book", 1, 1, 1, 0, 3, 1000, false, 1, 1))
        // Puts a row in first, so the exact match below also proves clearAllTables removed it.
        dailyData.insertMonthlyData(listOf(entry(1, 1, 0)))
        db.clearAllTables()
        dailyData.insertMonthlyData(entries)
        categories.insertCategories(cats)
        bankAccounts.insertDailyData(banks)
        accounts.insertAccounts(books)

        // Reads raw columns by index, which only matches if the table's column order follows the
        // constructor's parameter order.
        db.query("SELECT * FROM daily_data ORDER BY id", null).use { c ->
            val read = ArrayList<DailyDataEntity>()
            while (c.moveToNext()) read.add(DailyDataEntity(c.getLong(0), c.getLong(1), c.getLong(2), c.getString(3), c.getLong(4), c.getLong(5), c.getLong(6), c.getInt(7), c.getLong(8), c.getInt(9)))
            assertEquals(entries, read)
        }
        db.query("SELECT * FROM category ORDER BY id", null).use { c ->
            val read = ArrayList<CategoryEntity>()
            while (c.moveToNext()) read.add(CategoryEntity(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5)))
            assertEquals(cats, read)
        }
        // The table holds a single row here, so no ORDER BY is needed.
        db.query("SELECT * FROM bank_account", null).use { c ->
            c.moveToFirst()
            assertEquals(banks[0], BankAccountEntity(c.getLong(0), c.getString(1), c.getInt(2), c.getLong(3), c.getInt(4)))
        }
        // Accounts are read back through the DAO's Flow rather than raw SQL.
        assertEquals(books, accounts.getAccounts().first())
    }

    /**
     * The table name is spliced into the SQL, so only fixed names from these tests are passed.
     */
    private fun count(table: String): Int = db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun clearDataLeavesOnlyTheSeededDefaults() = io {
        val model = DBViewModel(RuntimeEnvironment.getApplication(), dailyData, ObjectHolder(7, db.getMemoDao()), accounts, categories, bankAccounts, ObjectHolder(10, db.getFixedCostDao()))
        model.loadData()
        // After loadData, the seeded state is 1 account, 2 categories and 2 bank accounts.
        assertEquals(listOf(1, 2, 2), listOf(count("account"), count("category"), count("bank_account")))

        val second = AccountEntity(id = 2L, name = "Trip", selected = 1)
        accounts.insertAccount(second)
        categories.insertCategories(listOf(CategoryEntity(3, "Extra", "ic_x", "000000", 0, 2)))
        dailyData.insertMonthlyData(listOf(entry(1, 5, 0)))
        model.clearData(second)

        // Entries are gone, and the extra category is dropped back to the 2 seeded ones.
        assertEquals(listOf(0, 2, 2), listOf(count("daily_data"), count("category"), count("bank_account")))
        // The added account is removed too, leaving only the default account from
        // createDefaultAccount.
        assertEquals(listOf(DBViewModel.createDefaultAccount(model)), accounts.getAccounts().first())
    }
}
