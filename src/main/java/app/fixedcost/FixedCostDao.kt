package app.fixedcost

import androidx.room.CoroutinesRoom
import app.bankaccount.DatabaseTask
import app.fixedcost.model.FixedCostEntity
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB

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
}
