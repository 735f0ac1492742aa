package app.account

import app.data.dao.BulkUpdateStatement
import app.data.dao.EntityDeleteOrUpdateAdapter
import app.data.dao.TableInsertionAdapter
import com.fenbevik.lorrafen.data.database.AppDB
import app.data.dao.allRows

/**
 * The account DAO: insert, update (accountUpdateAdapter) and delete (accountReplaceAdapter) of an
 * account book, and the statements on the selected book. Its queries are QueryCallable.
 */
class AccountDao(@JvmField val database: AppDB) {
    @JvmField val insertionAdapter = TableInsertionAdapter(database, 0)
    @JvmField val accountReplaceAdapter = EntityDeleteOrUpdateAdapter(database, 0)
    @JvmField val accountUpdateAdapter = EntityDeleteOrUpdateAdapter(database, 1)
    @JvmField val initBalanceStatement = BulkUpdateStatement(database, 0)
    @JvmField val balanceVisibleStatement = BulkUpdateStatement(database, 1)
    // DELETE FROM account WHERE selected = 0
    @JvmField val updateStatement = BulkUpdateStatement(database, 2)

    val db: AppDB
        get() = database

    /** Every account (book) row (the backup export). */
    fun getAll(): List<app.data.dao.AccountEntity> = database.allRows("account") { c, col ->
        app.data.dao.AccountEntity(if (c.isNull(col("id"))) null else c.getLong(col("id")), c.getString(col("name")),
            c.getInt(col("dayStartMonth")), c.getInt(col("monthStartYear")), c.getInt(col("dayStartCalendar")),
            c.getInt(col("startDateOfMonthOption")), c.getInt(col("themIndex")), c.getLong(col("initBalance")),
            c.getInt(col("isBalanceVisible")) != 0, c.getInt(col("currency")), c.getInt(col("selected")))
    }
}
