// Copies Room's generated cursor code (androidx.room) of the joined daily data query with its relation fetching; the build runs ObjectHolder.getDailyDataWithJoins instead.
package app.report.categoryyear

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.bankaccount.BankAccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
/** The account's live entries with their categories and bank accounts, in date order. */
suspend fun CategoryAllYearViewModel.loadDailyDataRows(accountId: Long): ArrayList<DailyDataItem> {
    val dao = repository.dailyDataDao as DailyDataDao

    // The daily row's id is selected again as idDailyData because c.* and b.* also bring columns
    // named id; the LEFT JOINs keep daily rows that have no category, bank account or fixed cost,
    // with those columns null, and `delete` is quoted because it is an SQL keyword.
    val queryYear = "SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost " +
            "FROM daily_data d " +
            "LEFT JOIN category c ON d.categoryId = c.id " +
            "LEFT JOIN bank_account b ON d.bankAccountId = b.id " +
            "LEFT JOIN fixed_cost f ON d.fixedCostId = f.id " +
            "WHERE d.accountId = ? AND d.`delete` = 0 " +
            "ORDER BY d.date ASC"
    // The query is acquired for one argument to match the single placeholder, and bind positions
    // start at 1.
    val sqlQuery = RoomSQLiteQuery.acquire(queryYear, 1)
    sqlQuery.bindLong(1, accountId)

    val db = dao.db as AppDB
    // Throws IllegalStateException when this thread holds a suspending transaction id, unless the
    // other condition in that check holds.
    db.assertNotSuspendingTransaction()
    val cursor = DBUtil.query(db, sqlQuery, true, null)

    val dailyDataItems = try {
        val idDailyDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idDailyData")
        // The entity's id is read from the idDailyData alias rather than by the name id, which
        // several joined tables share.
        val idIndex = idDailyDataIndex
        val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
        val moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money")
        val memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo")
        val categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId")
        val bankAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountId")
        val accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId")
        val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
        val fixedCostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCostId")
        val deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete")
        val titleFixedCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleFixedCost")

        // Keys are the related ids with null placeholders; putting the same id twice keeps one
        // key, so each category or bank account appears once.
        val categoriesMap = LongSparseArray<CategoryEntity?>()
        val bankMap = LongSparseArray<BankAccountEntity?>()

        // First pass: collect the related ids so their entities can be loaded in bulk
        while (cursor.moveToNext()) {
            // The isNull test comes first since getLong alone cannot tell a null id from a stored
            // value.
            val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getLong(categoryIdIndex)
            if (categoryId != null) {
                categoriesMap.put(categoryId, null)
            }

            val bankId = if (cursor.isNull(bankAccountIdIndex)) null else cursor.getLong(bankAccountIdIndex)
            if (bankId != null) {
                bankMap.put(bankId, null)
            }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
        cursor.moveToPosition(-1) // Reset cursor

        // Both maps are handed over with the collected ids as keys; the second pass reads them
        // with get(id, null), so an id with no loaded entry yields null.
        dao.fetchCategories(categoriesMap)
        dao.fetchBankAccounts(bankMap)

        val items = ArrayList<DailyDataItem>(cursor.count)
        while (cursor.moveToNext()) {
            val idDailyData = cursor.getLong(idDailyDataIndex)

            val fixedCostTitle: String? = if (cursor.isNull(titleFixedCostIndex)) null else cursor.getString(titleFixedCostIndex)

            // The entity is null only when all ten daily_data columns are null; a row with only
            // date set still builds one.
            val dailyData = if (cursor.isNull(idIndex) && cursor.isNull(dateIndex) && cursor.isNull(moneyIndex) &&
                cursor.isNull(memoIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(bankAccountIdIndex) &&
                cursor.isNull(accountIdIndex) && cursor.isNull(typeIndex) && cursor.isNull(fixedCostIdIndex) &&
                cursor.isNull(deleteIndex)
            ) {
                null
            } else {
                DailyDataEntity(
                    if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                    cursor.getLong(dateIndex),
                    cursor.getLong(moneyIndex),
                    cursor.getString(memoIndex),
                    cursor.getLong(categoryIdIndex),
                    cursor.getLong(bankAccountIdIndex),
                    cursor.getLong(accountIdIndex),
                    cursor.getInt(typeIndex),
                    cursor.getLong(fixedCostIdIndex),
                    cursor.getInt(deleteIndex)
                )
            }

            // Category and bank account are looked up by this row's own ids in the maps filled
            // above.
            val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getLong(categoryIdIndex)
            val category = if (categoryId != null) categoriesMap.get(categoryId, null) else null

            val bankId = if (cursor.isNull(bankAccountIdIndex)) null else cursor.getLong(bankAccountIdIndex)
            val bankAccount = if (bankId != null) bankMap.get(bankId, null) else null

            items.add(DailyDataItem(idDailyData, dailyData, category, bankAccount, fixedCostTitle))
        }
        items
    } finally {
        // Runs even when reading throws: the cursor is closed and the query is released back to
        // the pool, so neither may be touched afterwards.
        cursor.close()
        sqlQuery.release()
    }
    return dailyDataItems
}
