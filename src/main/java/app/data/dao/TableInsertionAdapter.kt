/*
 * Writes rows of six Room tables through one insertion adapter. `tableIndex` picks both the INSERT
 * text in createQuery and the field binding in bind, so the two must stay paired for the same
 * index. Room prepares the statement from createQuery and calls bind once per entity. A null id
 * binds as NULL so that the key is generated, and INSERT OR ABORT makes a row that violates a
 * constraint fail the statement.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.bankaccount.BankAccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity

import com.fenbevik.lorrafen.data.database.AppDB

import app.dailydata.DailyDataEntity
import app.fixedcost.model.FixedCostEntity
import entity.MemoEntity

// tableIndex: 0 = account, 1 = bank_account, 2 = category, 3 = daily_data, 4 = fixed_cost, other = memo
class TableInsertionAdapter(database: AppDB, val tableIndex: Int) :
    EntityInsertionAdapter<Any>(database) {
    /**
     * The placeholder counts are account 11, bank_account 5, category 6, daily_data 10, fixed_cost
     * 12 and memo 5. Each count must equal the column count and the highest index bound for that
     * table in bind.
     */
    override fun createQuery(): String {
        return when (tableIndex) {
            // The column order fixes the bind positions. For example, `initBalance` is the eighth
            // column, so bind writes it to index 8.
            0 -> "INSERT OR ABORT INTO `account` (`id`,`name`,`dayStartMonth`,`monthStartYear`,`dayStartCalendar`,`startDateOfMonthOption`,`themIndex`,`initBalance`,`isBalanceVisible`,`currency`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            // `index` is backticked because INDEX is an SQL keyword. The same holds for `delete`
            // in daily_data.
            1 -> "INSERT OR ABORT INTO `bank_account` (`id`,`name`,`type`,`accountId`,`index`) VALUES (?,?,?,?,?)"
            2 -> "INSERT OR ABORT INTO `category` (`id`,`name`,`icon`,`color`,`type`,`index`) VALUES (?,?,?,?,?,?)"
            3 -> "INSERT OR ABORT INTO `daily_data` (`id`,`date`,`money`,`memo`,`categoryId`,`bankAccountId`,`accountId`,`type`,`fixedCostId`,`delete`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            4 -> "INSERT OR ABORT INTO `fixed_cost` (`id`,`startDate`,`endDate`,`title`,`money`,`categoryId`,`bankAccountId`,`accountId`,`frequency`,`type`,`lastInsertToDailyData`,`dayOffOption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR ABORT INTO `memo` (`id`,`template`,`type`,`accountId`,`index`) VALUES (?,?,?,?,?)"
        }
    }

    /**
     * The entity is cast to the class that tableIndex selects. An entity of another table throws
     * ClassCastException before anything is bound.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                entity as AccountEntity
                val id = entity.id
                // A null id leaves the key to the database, which assigns the next value for an
                // autoGenerate primary key.
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                statement.bindString(2, entity.name)
                statement.bindLong(3, entity.dayStartMonth.toLong())
                statement.bindLong(4, entity.monthStartYear.toLong())
                statement.bindLong(5, entity.dayStartCalendar.toLong())
                statement.bindLong(6, entity.startDateOfMonthOption.toLong())
                statement.bindLong(7, entity.themIndex.toLong())
                statement.bindLong(8, entity.initBalance)
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(9, if (entity.isBalanceVisible) 1L else 0L)
                statement.bindLong(10, entity.currency.toLong())
                statement.bindLong(11, entity.selected.toLong())
            }
            1 -> {
                entity as BankAccountEntity
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                statement.bindString(2, entity.name)
                statement.bindLong(3, entity.type.toLong())
                statement.bindLong(4, entity.accountId.toLong())
                statement.bindLong(5, entity.index.toLong())
            }
            2 -> {
                entity as CategoryEntity
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.icon)
                statement.bindString(4, entity.color)
                statement.bindLong(5, entity.type.toLong())
                statement.bindLong(6, entity.index.toLong())
            }
            3 -> {
                entity as DailyDataEntity
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                // Each numeric field goes through toLong because bindLong is the only integer
                // binder; an Int such as 20 binds as 20L.
                statement.bindLong(2, entity.date.toLong())
                statement.bindLong(3, entity.money.toLong())
                statement.bindString(4, entity.memo)
                statement.bindLong(5, entity.categoryId.toLong())
                statement.bindLong(6, entity.bankAccountId.toLong())
                statement.bindLong(7, entity.accountId.toLong())
                statement.bindLong(8, entity.type.toLong())
                statement.bindLong(9, entity.fixedCostId.toLong())
                // The `delete` value is bound as an integer like every other flag of this row.
                statement.bindLong(10, entity.delete.toLong())
            }
            4 -> {
                entity as FixedCostEntity
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                statement.bindLong(2, entity.startDate.toLong())
                statement.bindLong(3, entity.endDate.toLong())
                statement.bindString(4, entity.title)
                statement.bindLong(5, entity.money.toLong())
                statement.bindLong(6, entity.categoryId.toLong())
                statement.bindLong(7, entity.bankAccountId.toLong())
                statement.bindLong(8, entity.accountId.toLong())
                statement.bindLong(9, entity.frequency.toLong())
                statement.bindLong(10, entity.type.toLong())
                statement.bindLong(11, entity.lastInsertToDailyData.toLong())
                statement.bindLong(12, entity.dayOffOption.toLong())
            }
            else -> {
                entity as MemoEntity
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id)
                }
                // bindString takes the template text as it is. An empty string is stored as an
                // empty value, not as NULL.
                statement.bindString(2, entity.template)
                statement.bindLong(3, entity.type.toLong())
                statement.bindLong(4, entity.accountId.toLong())
                statement.bindLong(5, entity.index.toLong())
            }
        }
    }
}
