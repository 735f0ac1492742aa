package app.fixedcost

import androidx.room.CoroutinesRoom
import app.bankaccount.DatabaseTask
import app.fixedcost.model.FixedCostEntity
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB
import app.data.dao.allRows

/**
 * The fixed_cost DAO: its adapters and its clearing statement. Its insert returning the new id is
 * DatabaseTask kind 4.
 */
class FixedCostDao(@JvmField val database: AppDB) {
    @JvmField val insertionAdapter = TableInsertionAdapter(database, 4)
    @JvmField val deleteAdapter = EntityDeleteOrUpdateAdapter(database, 8)
    @JvmField val updateAdapter = EntityDeleteOrUpdateAdapter(database, 9)
    @JvmField val deleteAllStatement = BulkUpdateStatement(database, 11)

    val db: AppDB
        get() = database

    suspend fun insert(entity: FixedCostEntity): Long =
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 4, entity)) as Long

    /** Every fixed_cost row (the backup export). */
    fun getAll(): List<app.fixedcost.model.FixedCostEntity> = database.allRows("fixed_cost") { c, col ->
        app.fixedcost.model.FixedCostEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getLong(col("startDate")),
            c.getLong(col("endDate")), c.getString(col("title")), c.getLong(col("money")), c.getLong(col("categoryId")),
            c.getLong(col("bankAccountId")), c.getLong(col("accountId")), c.getInt(col("frequency")), c.getInt(col("type")),
            c.getLong(col("lastInsertToDailyData")), c.getInt(col("dayOffOption")))
    }
}
