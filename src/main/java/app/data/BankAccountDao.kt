package app.data

import androidx.room.CoroutinesRoom
import app.bankaccount.DatabaseTask
import app.bankaccount.BankAccountEntity
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB
import app.data.dao.allRows

/**
 * The bank_account DAO: its adapters and its clearing statement. Its list query and list insert
 * are DatabaseTask kinds 1 and 0.
 */
class BankAccountDao(@JvmField val database: AppDB) {
    @JvmField val insertAdapter = TableInsertionAdapter(database, 1)
    @JvmField val deleteAdapter = EntityDeleteOrUpdateAdapter(database, 2)
    @JvmField val updateAdapter = EntityDeleteOrUpdateAdapter(database, 3)
    @JvmField val deleteAllStatement = BulkUpdateStatement(database, 3)

    val db: AppDB
        get() = database

    suspend fun insertAll(list: List<BankAccountEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 0, list))
    }

    /** Every bank_account row (the backup export). */
    fun getAll(): List<app.bankaccount.BankAccountEntity> = database.allRows("bank_account") { c, col ->
        app.bankaccount.BankAccountEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getString(col("name")),
            c.getInt(col("type")), c.getLong(col("accountId")), c.getInt(col("index")))
    }
}
