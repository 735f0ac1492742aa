package app.dailydata

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import app.bankaccount.BankAccountEntity
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.data.dao.allRows

/**
 * The daily_data DAO in the shape Room generates: the adapters and shared statements of the
 * table, and the loaders of the related category and bank account rows that the joined ledger
 * queries (LedgerQueryTask) attach to each entry. The queries themselves live in app/repository.
 */
class DailyDataDao(@JvmField val database: AppDB) {
    @JvmField val dao = TableInsertionAdapter(database, 3)
    @JvmField val deleteAdapter = EntityDeleteOrUpdateAdapter(database, 6)
    @JvmField val updateAdapter = EntityDeleteOrUpdateAdapter(database, 7)
    @JvmField val deleteByFixedCostStatement = BulkUpdateStatement(database, 5)
    @JvmField val removeStatement = BulkUpdateStatement(database, 6)
    // Soft delete: marks `delete` = 1 and keeps the row.
    @JvmField val updateStatement = BulkUpdateStatement(database, 7)
    @JvmField val clearBankAccountStatement = BulkUpdateStatement(database, 8)
    @JvmField val replaceCategoryStatement = BulkUpdateStatement(database, 9)
    @JvmField val deleteAllStatement = BulkUpdateStatement(database, 10)

    val db: AppDB
        get() = database

    /** Fills the map with the category rows of its keys; keys without a row stay null. */
    fun loadCategories(map: LongSparseArray<CategoryEntity?>) =
        loadRows(map, "SELECT `id`,`name`,`icon`,`color`,`type`,`index` FROM `category` WHERE `id` IN (") { c ->
            CategoryEntity(if (c.isNull(0)) null else c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5))
        }

    /** Fills the map with the bank_account rows of its keys; keys without a row stay null. */
    fun loadBankAccounts(map: LongSparseArray<BankAccountEntity?>) =
        loadRows(map, "SELECT `id`,`name`,`type`,`accountId`,`index` FROM `bank_account` WHERE `id` IN (") { c ->
            BankAccountEntity(if (c.isNull(0)) null else c.getLong(0), c.getString(1), c.getInt(2), c.getLong(3), c.getInt(4))
        }

    /** Room's relation loader: selects the rows whose `id` is a key of the map, 999 keys at a time. */
    private fun <T> loadRows(map: LongSparseArray<T?>, select: String, read: (Cursor) -> T) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            val _tmpInnerMap = LongSparseArray<T?>(999)
            var _tmpIndex = 0
            while (_tmpIndex < map.size()) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), null)
                _tmpIndex++
                if (_tmpInnerMap.size() == 999 || _tmpIndex == map.size()) {
                    loadRows(_tmpInnerMap, select, read)
                    map.putAll(_tmpInnerMap)
                    _tmpInnerMap.clear()
                }
            }
            return
        }
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append(select)
        val _inputSize = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        for (i in 0 until map.size()) {
            _stmt.bindLong(i + 1, map.keyAt(i))
        }
        val _cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue
                }
                val _tmpKey = _cursor.getLong(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    map.put(_tmpKey, read(_cursor))
                }
            }
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    suspend fun insertAll(entities: Array<DailyDataEntity>) {
        CoroutinesRoom.execute(database, true, app.bankaccount.DatabaseTask(this, 3, entities))
    }

    /** Every daily_data row, deleted ones too (the backup export). */
    fun getAll(): List<DailyDataEntity> = database.allRows("daily_data") { c, col ->
        DailyDataEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getLong(col("date")), c.getLong(col("money")),
            c.getString(col("memo")), c.getLong(col("categoryId")), c.getLong(col("bankAccountId")), c.getLong(col("accountId")),
            c.getInt(col("type")), c.getLong(col("fixedCostId")), c.getInt(col("delete")))
    }
}
