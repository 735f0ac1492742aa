package app.fixedcost.model

import androidx.room.CoroutinesRoom
import app.bankaccount.DatabaseTask
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB
import app.data.dao.allRows

/**
 * The category DAO: insert, delete (updateAdapter) and update (replaceAdapter) of a category row,
 * and the clearing statement. Its list insert is DatabaseTask kind 2.
 */
class CategoryDao(@JvmField val database: AppDB) {
    @JvmField val insertAdapter = TableInsertionAdapter(database, 2)
    @JvmField val updateAdapter = EntityDeleteOrUpdateAdapter(database, 4)
    @JvmField val replaceAdapter = EntityDeleteOrUpdateAdapter(database, 5)
    @JvmField val deleteAllStatement = BulkUpdateStatement(database, 4)

    val db: AppDB
        get() = database

    suspend fun insertAll(list: List<CategoryEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 2, list))
    }

    /** Every category row (the backup export). */
    fun getAll(): List<CategoryEntity> = database.allRows("category") { c, col ->
        CategoryEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getString(col("name")), c.getString(col("icon")),
            c.getString(col("color")), c.getInt(col("type")), c.getInt(col("index")))
    }
}
