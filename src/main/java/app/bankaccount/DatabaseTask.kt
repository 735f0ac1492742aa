/*
 * Runs one Room operation against the database held by the owner DAO each time call() is invoked.
 * Kinds 0, 2, 3 and 4 insert inside a transaction, while kinds 1 and 5 run the query passed as
 * input and map every row to an entity. call() returns Unit for the bulk inserts, the new row id
 * for kind 4 and an ArrayList for the queries. finalize() releases the query for kinds 1 and 5, so
 * any call() for those kinds must come before it.
 */
package app.bankaccount

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import app.data.BankAccountDao
import app.fixedcost.FixedCostDao
import app.fixedcost.model.CategoryDao
import app.fixedcost.model.FixedCostEntity
import app.memo.MemoDao
import com.fenbevik.lorrafen.data.database.AppDB
import entity.MemoEntity
import android.database.Cursor
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * taskType picks the operation (kinds 0 to 5; the Firebase kinds are in
 * pending/.../DatabaseTaskLibraryParts.kt). owner and input are cast differently in each branch, so a
 * mismatched pair throws ClassCastException from call().
 */
class DatabaseTask(val owner: Any?, val taskType: Int, val input: Any?) : Callable<Any?> {
    /**
     * Each instance holds one fixed taskType and input, so calling call() again repeats the same
     * operation.
     */
    override fun call(): Any? {
        when (taskType) {
            0 -> {
                val adapter = owner as BankAccountDao
                val database = adapter.database as AppDB
                // setTransactionSuccessful is reached only when insert returns normally. If insert
                // throws, endTransaction in finally ends the transaction without that mark, so
                // none of the list's rows are kept, and the exception reaches the caller.
                database.beginTransaction()
                try {
                    (adapter.insertAdapter as EntityInsertionAdapter<Any?>).insert(input as List<Any?>)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
            1 -> {
                // The cursor is closed in finally, whether mapping finishes or a column lookup or
                // read throws.
                val cursor: Cursor = query((owner as BankAccountDao).database as AppDB, input as RoomSQLiteQuery, false, null)
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws instead of reading the wrong field.
                    val idCol = getColumnIndexOrThrow(cursor, "id")
                    val nameCol = getColumnIndexOrThrow(cursor, "name")
                    val typeCol = getColumnIndexOrThrow(cursor, "type")
                    val accountIdCol = getColumnIndexOrThrow(cursor, "accountId")
                    val orderCol = getColumnIndexOrThrow(cursor, "index")
                    val list = ArrayList<BankAccountEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        // isNull is checked first because getLong returns 0 for SQL NULL, which
                        // would look like a real id.
                        val id = if (cursor.isNull(idCol)) null else cursor.getLong(idCol)
                        list.add(
                            BankAccountEntity(
                                id = id,
                                name = cursor.getString(nameCol),
                                type = cursor.getInt(typeCol),
                                accountId = cursor.getLong(accountIdCol),
                                index = cursor.getInt(orderCol)
                            )
                        )
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }
            2 -> {
                val adapter = owner as CategoryDao
                val database = adapter.database as AppDB
                database.beginTransaction()
                try {
                    (adapter.insertAdapter as EntityInsertionAdapter<Any?>).insert(input as List<Any?>)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
            3 -> {
                val adapter = owner as DailyDataDao
                val database = adapter.database as AppDB
                database.beginTransaction()
                try {
                    // Unlike kinds 0 and 2, the insertion adapter sits in the dao field, and the
                    // rows arrive as an array rather than a List.
                    val insertionAdapter = adapter.dao as EntityInsertionAdapter<Any?>
                    val entities = input as Array<DailyDataEntity>
                    insertionAdapter.insert(entities)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
            4 -> {
                val adapter = owner as FixedCostDao
                val database = adapter.database as AppDB
                database.beginTransaction()
                try {
                    val insertionAdapter = adapter.insertionAdapter as EntityInsertionAdapter<Any?>
                    val entity = input as FixedCostEntity
                    // The return inside try still runs finally. The transaction is marked
                    // successful before endTransaction, so the row is committed before the id
                    // reaches the caller.
                    val id = insertionAdapter.insertAndReturnId(entity)
                    database.setTransactionSuccessful()
                    return id
                } finally {
                    database.endTransaction()
                }
            }
            5 -> {
                val cursor: Cursor = query((owner as MemoDao).database as AppDB, input as RoomSQLiteQuery, false, null)
                try {
                    val idCol = getColumnIndexOrThrow(cursor, "id")
                    val templateCol = getColumnIndexOrThrow(cursor, "template")
                    val typeCol = getColumnIndexOrThrow(cursor, "type")
                    val accountIdCol = getColumnIndexOrThrow(cursor, "accountId")
                    val orderCol = getColumnIndexOrThrow(cursor, "index")
                    val list = ArrayList<MemoEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(idCol)) null else cursor.getLong(idCol)
                        // MemoEntity takes its values by position: id, template, type, accountId,
                        // index. Swapping the two Int arguments would still compile but store the
                        // fields in the wrong slots.
                        list.add(
                            MemoEntity(
                                id,
                                cursor.getString(templateCol),
                                cursor.getInt(typeCol),
                                cursor.getLong(accountIdCol),
                                cursor.getInt(orderCol)
                            )
                        )
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }
            else -> throw AssertionError(taskType)
        }
    }

    /**
     * Only kinds 1 and 5 release anything, because for the other kinds input is not a
     * RoomSQLiteQuery and the cast would throw.
     */
    fun finalize() {
        when (taskType) {
            1, 5 -> (input as RoomSQLiteQuery).release()
        }
    }
}
