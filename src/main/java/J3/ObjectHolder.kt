package J3

import app.account.AccountDao
import app.bankaccount.BankAccountEntity
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import app.dailydata.DailyDataItem
import app.dailydata.DailyDataWithCategoryBank
import app.dailydata.TransactionTask
import app.data.BankAccountDao
import app.data.dao.AccountEntity
import app.fixedcost.model.CategoryDao
import app.repository.AccountInsertTransaction
import app.repository.CategoryInsertTransaction
import app.repository.CategoryListInsertTransaction
import app.repository.CategoryReplaceTransaction
import app.repository.CategoryUpsertTransaction
import app.repository.DailyDataByCategoryQuery
import app.repository.DailyDataInsertTransaction
import app.repository.DailyDataListQuery
import app.repository.DailyDataWithJoinsQuery
import app.repository.ItemInsertTransaction
import app.repository.ItemSaveTransaction
import app.repository.LatestDateQuery
import app.repository.AccountListQuery
import app.repository.BalanceBeforeDateQuery
import app.repository.CategorySumQuery
import app.repository.DailyDataByDateRangeQuery
import androidx.room.CoroutinesRoom
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import app.fixedcost.FixedCostDao
import app.fixedcost.model.FixedCostEntity
import com.fenbevik.lorrafen.data.database.AppDB
import java.util.concurrent.Callable
import androidx.room.EntityUpsertionAdapter
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The repository over one DAO, as DaoProviders builds it: kind 6 daily data, 7 memo, 8 bank
 * account, 9 category, 10 fixed cost, 11 account. Its suspend bodies are the lambdas of
 * app/repository, run on the IO dispatcher.
 */
class ObjectHolder(@JvmField val kind: Int, @JvmField val value: Any?) {
    val dao: Any?
        get() = value

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(block: Any): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

    // account (11)
    /** Inserts the book and returns its new id. */
    suspend fun insertAccount(account: AccountEntity): Long {
        val accountDao = value as AccountDao
        return CoroutinesRoom.execute(accountDao.database, true) { accountDao.insertionAdapter.insertAndReturnId(account) }
    }

    /** Inserts each book, or updates the stored row when its id is taken. */
    suspend fun insertAccounts(accounts: List<AccountEntity>) {
        val accountDao = value as AccountDao
        CoroutinesRoom.execute(accountDao.database, true) {
            EntityUpsertionAdapter<Any>(accountDao.insertionAdapter, accountDao.accountUpdateAdapter).upsert(accounts)
        }
    }

    /** Writes the account over its stored row (same id). */
    suspend fun saveAll(account: AccountEntity) {
        io<Unit>(AccountInsertTransaction(this, account, null))
    }

    suspend fun getAccounts(): Flow<List<AccountEntity>> = io(AccountListQuery(this, null))

    suspend fun deleteAccount(account: AccountEntity) {
        io<Unit>(ItemInsertTransaction(this, account, null))
        removeRowsOfDeletedBook(account)
    }

    /**
     * After a book is deleted: its entries, fixed costs, bank accounts and memos go with it, and when
     * it was the selected book the first book left becomes the selected one.
     */
    private suspend fun removeRowsOfDeletedBook(account: AccountEntity) {
        val db = (value as AccountDao).database
        withContext(Dispatchers.IO) {
            db.runInTransaction {
                val sqlite = db.openHelper.writableDatabase
                for (table in listOf("daily_data", "fixed_cost", "bank_account", "memo")) {
                    sqlite.execSQL("DELETE FROM `$table` WHERE accountId = ?", arrayOf<Any?>(account.id))
                }
                sqlite.execSQL("UPDATE account SET selected = 1 WHERE id = (SELECT MIN(id) FROM account) AND NOT EXISTS (SELECT 1 FROM account WHERE selected = 1)")
            }
        }
    }

    // daily data (6); kind 8 takes bank accounts here
    suspend fun insertDailyData(list: List<*>) {
        if (kind == 8) {
            (value as BankAccountDao).insertAll(list.filterIsInstance<BankAccountEntity>())
        } else {
            insertMonthlyData(list.filterIsInstance<DailyDataEntity>())
        }
    }

    suspend fun insertMonthlyData(list: List<DailyDataEntity>) {
        (value as DailyDataDao).insertAll(list.toTypedArray())
    }

    /** Marks the entry deleted (`delete` = 1); the row stays. */
    suspend fun softDelete(id: Long) {
        val dailyDataDao = value as DailyDataDao
        CoroutinesRoom.execute(dailyDataDao.database, true, TransactionTask(0, id, dailyDataDao))
    }

    /** Writes the entry over its stored row (same id). */
    suspend fun updateDailyData(entity: DailyDataEntity) {
        io<Unit>(DailyDataInsertTransaction(this, entity, null))
    }

    /** Removes the entry's row. */
    suspend fun deleteDailyData(id: Long) {
        val dailyDataDao = value as DailyDataDao
        CoroutinesRoom.execute(dailyDataDao.database, true, TransactionTask(1, id, dailyDataDao))
    }

    suspend fun getDailyDataWithJoins(accountId: Long): Flow<List<DailyDataItem>> = io(DailyDataWithJoinsQuery(this, accountId, null))

    suspend fun getDailyDataByCategory(accountId: Long?, categoryId: Long, startDate: Long, endDate: Long): Flow<List<DailyDataItem>> =
        io(DailyDataByCategoryQuery(this, accountId, categoryId, startDate, endDate, null))

    suspend fun getDailyDataWithCategoryBank(accountId: Long): List<DailyDataWithCategoryBank> = io(DailyDataListQuery(this, accountId, null))

    /** The latest entry date of the category on or before the date, 0 when none. */
    suspend fun getLatestDate(date: Long, categoryId: Long, accountId: Long): Long = io(LatestDateQuery(this, date, categoryId, accountId, null))

    suspend fun getDailyDataByDateRange(startDate: Long, endDate: Long, accountId: Long): Flow<List<app.dailydata.DailyDataItem>> =
        io(DailyDataByDateRangeQuery(this, startDate, endDate, accountId, null))

    /** Income minus spending of the account before the date (the date itself excluded). */
    suspend fun getBalanceBeforeDate(date: Long, accountId: Long): Long = io(BalanceBeforeDateQuery(this, date, accountId, null))

    suspend fun getCategorySum(categoryId: Long, accountId: Long, startDate: Long, endDate: Long): Long =
        io(CategorySumQuery(this, categoryId, accountId, startDate, endDate, null))

    // category (9)
    suspend fun insertCategories(list: List<CategoryEntity>) {
        (value as CategoryDao).insertAll(list)
    }

    suspend fun insertCategory(category: CategoryEntity) {
        // An edited category (it has an id) is updated in place; only a new one is inserted.
        if (category.id != null) return updateCategory(category)
        io<Unit>(CategoryUpsertTransaction(this, category, null))
    }

    suspend fun updateCategory(category: CategoryEntity) {
        io<Unit>(CategoryReplaceTransaction(this, category, null))
    }

    suspend fun updateCategories(list: List<CategoryEntity>) {
        io<Unit>(CategoryListInsertTransaction(this, ArrayList(list), null))
    }

    suspend fun deleteCategory(category: CategoryEntity) {
        io<Unit>(CategoryInsertTransaction(this, category, null))
    }

    // bank account (8)
    suspend fun insertBankAccount(bankAccount: BankAccountEntity) {
        io<Unit>(ItemSaveTransaction(this, bankAccount, null))
    }

    // screens part 2
    /** The selected account book (selected = 1), re-emitted whenever the account table changes. */
    fun selectedAccountFlow(): Flow<AccountEntity?> {
        val accountDao = value as AccountDao
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM account WHERE selected = ? LIMIT 1", 1)
        query.bindLong(1, 1L)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(accountDao.database, false, arrayOf("account"),
            app.data.dao.QueryCallable(accountDao, query, 0) as java.util.concurrent.Callable<AccountEntity?>)
    }

    // screens part 3
    /** Rows of a query as a list, read by [read]; values are bound as parameters. */
    private fun <T> AppDB.rows(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> =
        query(SimpleSQLiteQuery(sql, args)).use { c -> List(c.count) { c.moveToNext(); read(c) } }

    /** The fixed costs of book [accountId] (fixed cost, 10), emitted again on each change of the table. */
    fun getFixedCostsByAccount(accountId: Long): Flow<List<FixedCostEntity>> {
        val db = (value as FixedCostDao).database
        return CoroutinesRoom.createFlow(db, false, arrayOf("fixed_cost"), Callable {
            db.rows("SELECT * FROM fixed_cost WHERE accountId = ?", arrayOf(accountId), ::fixedCostOf)
        })
    }

    /**
     * Deletes one fixed cost (fixed cost, 10), in a transaction: Room tells the table's flows (the
     * fixed-cost list) of a change only when a transaction ends.
     */
    suspend fun deleteFixedCost(entity: FixedCostEntity) {
        val fixedCostDao = value as FixedCostDao
        CoroutinesRoom.execute(fixedCostDao.database, true, Callable {
            fixedCostDao.database.runInTransaction(Callable { fixedCostDao.deleteAdapter.handle(entity) })
        })
    }

    /** Deletes the entries a fixed cost posted (daily data, 6), in a transaction so that the entry flows follow. */
    suspend fun removeByFixedCostId(fixedCostId: Long) {
        val dailyDataDao = value as DailyDataDao
        CoroutinesRoom.execute(dailyDataDao.database, true, Callable {
            dailyDataDao.database.runInTransaction(Callable {
                val statement = dailyDataDao.deleteByFixedCostStatement.acquire()
                statement.bindLong(1, fixedCostId)
                try { statement.executeUpdateDelete() } finally { dailyDataDao.deleteByFixedCostStatement.release(statement) }
            })
        })
    }

    /** Categories with `index` > 0, ordered by `index` (category, 9). */
    fun getCategoriesOrderedByIndex(): Flow<List<CategoryEntity>> {
        val db = (value as CategoryDao).database
        return CoroutinesRoom.createFlow(db, false, arrayOf("category"), Callable {
            db.rows("SELECT * FROM category WHERE `index` > 0 ORDER BY `index`", arrayOf(), ::categoryOf)
        })
    }

    // screens part 1
    /** Stores one new entry (daily data, 6). */
    suspend fun insertEntry(entry: DailyDataEntity) = insertDailyData(listOf(entry))

    /** Removes the entry's row; an entry without an id was never stored. */
    suspend fun deleteEntry(entry: DailyDataEntity) {
        entry.id?.let { deleteDailyData(it) }
    }

    // screens part 3c
    /** How many bank accounts are stored (bank account, 8). */
    suspend fun getRecordCount(): Int {
        val db = (value as BankAccountDao).database
        return CoroutinesRoom.execute(db, false, Callable { db.rows("SELECT COUNT(*) FROM bank_account", arrayOf()) { it.getInt(0) }.first() })
    }

    /** The account books as they stand now (account, 11). */
    suspend fun getAllAccounts(): List<AccountEntity> = getAccounts().first()

    /** Makes [account] the one selected book: its row gets selected = 1, every other row 0. */
    suspend fun changeCurrentAccount(account: AccountEntity) {
        val accountDao = value as AccountDao
        withContext(Dispatchers.IO) {
            accountDao.database.runInTransaction {
                accountDao.database.openHelper.writableDatabase.execSQL(
                    "UPDATE account SET selected = CASE WHEN id = ? THEN 1 ELSE 0 END", arrayOf<Any?>(account.id))
            }
        }
    }

    // screens part 2
    /** The account's entries (deleted ones left out) in date order, re-emitted whenever daily_data changes. */
    fun getDailyDataFlow(accountId: Long): Flow<List<DailyDataEntity>> {
        val dailyDataDao = value as DailyDataDao
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM daily_data WHERE accountId = ? AND `delete` = 0 ORDER BY date ASC", 1)
        query.bindLong(1, accountId)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(dailyDataDao.database, false, arrayOf("daily_data"),
            app.dailydata.LedgerQueryTask(dailyDataDao, query, 1) as java.util.concurrent.Callable<List<DailyDataEntity>>)
    }

    private fun categoryOf(c: Cursor) = CategoryEntity(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("icon")), c.getString(c.getColumnIndexOrThrow("color")), c.getInt(c.getColumnIndexOrThrow("type")),
        c.getInt(c.getColumnIndexOrThrow("index")))

    private fun fixedCostOf(c: Cursor): FixedCostEntity {
        fun l(n: String) = c.getLong(c.getColumnIndexOrThrow(n))
        fun i(n: String) = c.getInt(c.getColumnIndexOrThrow(n))
        return FixedCostEntity(l("id"), l("startDate"), l("endDate"), c.getString(c.getColumnIndexOrThrow("title")), l("money"), l("categoryId"),
            l("bankAccountId"), l("accountId"), i("frequency"), i("type"), l("lastInsertToDailyData"), i("dayOffOption"))
    }

    /**
     * The fixed costs (fixed cost, 10) last posted before [today] that still run: no end date
     * (endDate = [noEndDate]) or an end date after their last post.
     */
    suspend fun getFixedCostsToInsert(today: Long, noEndDate: Long): List<FixedCostEntity> {
        val db = (value as FixedCostDao).database
        return withContext(Dispatchers.IO) {
            db.rows("SELECT * FROM fixed_cost WHERE lastInsertToDailyData < ? AND (endDate = ? OR endDate > lastInsertToDailyData)",
                arrayOf(today, noEndDate), ::fixedCostOf)
        }
    }

    /** The selected book's entries with their category and bank account names (the export's rows). */
    suspend fun getDailyDataWithCategoryBank(): List<DailyDataWithCategoryBank> {
        val db = (value as DailyDataDao).database
        val selected = withContext(Dispatchers.IO) {
            db.rows("SELECT id FROM account WHERE selected = ? LIMIT 1", arrayOf(1)) { it.getLong(0) }
        }
        return getDailyDataWithCategoryBank(selected.firstOrNull() ?: 0L)
    }

    /** The export's spelling of [getDailyDataWithCategoryBank] for book [accountId]. */
    suspend fun getDailyDataList(accountId: Long): List<DailyDataWithCategoryBank> = getDailyDataWithCategoryBank(accountId)

    /** The memo templates of entry type [type] in book [accountId], in `index` order (memo, 7), emitted again on each change of the table. */
    fun getMemosByTypeAndAccount(type: Int, accountId: Long): Flow<List<entity.MemoEntity>> {
        val memoDao = value as app.memo.MemoDao
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM memo WHERE type = ? AND accountId = ? ORDER BY `index` ASC", 2)
        query.bindLong(1, type.toLong())
        query.bindLong(2, accountId)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(memoDao.database, false, arrayOf("memo"),
            app.bankaccount.DatabaseTask(memoDao, 5, query) as Callable<List<entity.MemoEntity>>)
    }

    /**
     * The spending table's and the search's answer to a fixed-cost row that cannot be edited: with
     * [deleted] true the entry is marked deleted (softDelete); false leaves it as it is.
     */
    suspend fun updateSession(id: Long, deleted: Boolean) {
        if (deleted) softDelete(id)
    }

    /**
     * The account's entries from [startDate] to [endDate] (the month list of the yearly report);
     * [type] keeps only the entries of that kind, told by their category as the Graph tab does
     * (1 income, 0 expense: any other category type); null or another value (the Total tab's 2)
     * keeps all. (The joined row's own `type` column is shadowed by bank_account.type.)
     */
    suspend fun getItemsInRange(account: AccountEntity, startDate: Long, endDate: Long, type: Int?): List<DailyDataItem> {
        val accountId = account.id ?: return emptyList()
        return getDailyDataByDateRange(startDate, endDate, accountId).first()
            .filter { (type != 0 && type != 1) || (it.category?.type == 1) == (type == 1) }
    }

    /** All categories in their list order, emitted again on each change (category, 9). */
    fun loadCategories(): Flow<List<CategoryEntity>> {
        val db = (value as CategoryDao).database
        return CoroutinesRoom.createFlow(db, false, arrayOf("category"), Callable {
            db.rows("SELECT * FROM category ORDER BY `index`", arrayOf(), ::categoryOf)
        })
    }

    /** The bank accounts of the selected account book, in their list order, emitted again on each change (bank account, 8). */
    fun loadBankAccounts(): Flow<List<BankAccountEntity>> {
        val db = (value as BankAccountDao).database
        return CoroutinesRoom.createFlow(db, false, arrayOf("bank_account", "account"), Callable {
            db.rows("SELECT * FROM bank_account WHERE accountId = (SELECT id FROM account WHERE selected = ? LIMIT 1) ORDER BY `index`", arrayOf(1)) { c ->
                BankAccountEntity(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("name")), c.getInt(c.getColumnIndexOrThrow("type")),
                    c.getLong(c.getColumnIndexOrThrow("accountId")), c.getInt(c.getColumnIndexOrThrow("index")))
            }
        })
    }

    /** Deletes the entries that the fixed cost [fixedCostId] posted (daily data, 6), before they are posted again. */
    suspend fun deleteByAccountId(fixedCostId: Long) = removeByFixedCostId(fixedCostId)

    /**
     * Stores a fixed cost (fixed cost, 10): a new one is inserted, one with an id is updated in place
     * (in a transaction, so that the fixed-cost list follows).
     */
    suspend fun insertFixedCost(entity: FixedCostEntity) {
        val fixedCostDao = value as FixedCostDao
        if (entity.id == null) {
            fixedCostDao.insert(entity)
        } else {
            CoroutinesRoom.execute(fixedCostDao.database, true, Callable {
                fixedCostDao.database.runInTransaction(Callable { fixedCostDao.updateAdapter.handle(entity) })
            })
        }
    }

    /** Inserts a new fixed cost and gives its id (fixed cost, 10). */
    suspend fun insertNewFixedCost(entity: FixedCostEntity): Long = (value as FixedCostDao).insert(entity)
}
