package app.memo

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import com.fenbevik.lorrafen.data.database.AppDB
import entity.MemoEntity
import app.data.dao.allRows

/**
 * The memo DAO. AppDB_Impl attaches the database, the adapters and the statement right after
 * construction; its memo query is DatabaseTask kind 5.
 */
class MemoDao(val kind: Int) {
    lateinit var db: AppDB
    lateinit var insertionAdapter: EntityInsertionAdapter<Any>
    lateinit var deletionAdapter: EntityDeletionOrUpdateAdapter<Any>
    lateinit var updateAdapter: EntityDeletionOrUpdateAdapter<Any>
    // DELETE FROM memo
    lateinit var preparedStatement: SharedSQLiteStatement

    val database: AppDB
        get() = db

    /** Every memo row (the backup export). */
    fun getAll(): List<MemoEntity> = database.allRows("memo") { c, col ->
        MemoEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getString(col("template")), c.getInt(col("type")),
            c.getLong(col("accountId")), c.getInt(col("index")))
    }
}
