/*
 * A Room adapter that deletes or updates one entity for each type pair: 0/1 account, 2/3
 * bank_account, 4/5 category, 6/7 daily_data, 8/9 fixed_cost, 10 and above memo. Room takes the
 * SQL from createQuery and calls bind for each entity before running the statement. createQuery
 * and bind must agree on the type, because bind casts the object to the matching entity and fills
 * the placeholders in the order the SQL lists them. The delete SQL binds only the id. The update
 * SQL binds every column and then binds the id again for its WHERE clause.
 */
package app.data.dao;

import app.bankaccount.BankAccountEntity;
import com.fenbevik.lorrafen.data.database.category.CategoryEntity;
import app.dailydata.DailyDataEntity;
import app.fixedcost.model.FixedCostEntity;
import entity.MemoEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.fenbevik.lorrafen.data.database.AppDB;

// Even types delete an entity by id, odd types update every column of it.
public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Picks both the SQL and the binding branch; it is set once in the constructor and never
     * changes.
     */
    public final int type;

    public EntityDeleteOrUpdateAdapter(AppDB appDB, int i) {
        super(appDB);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        // Any type outside 0 to 10 returns the memo update, which lines up with the default branch
        // in bind.
        switch (type) {
            case 0:
                return "DELETE FROM `account` WHERE `id` = ?";
            case 1:
                // With OR ABORT, a constraint failure stops this statement and undoes its changes,
                // and an error is raised.
                return "UPDATE OR ABORT `account` SET `id` = ?,`name` = ?,`dayStartMonth` = ?,`monthStartYear` = ?,`dayStartCalendar` = ?,`startDateOfMonthOption` = ?,`themIndex` = ?,`initBalance` = ?,`isBalanceVisible` = ?,`currency` = ?,`selected` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `bank_account` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `bank_account` SET `id` = ?,`name` = ?,`type` = ?,`accountId` = ?,`index` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `category` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `category` SET `id` = ?,`name` = ?,`icon` = ?,`color` = ?,`type` = ?,`index` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `daily_data` WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `daily_data` SET `id` = ?,`date` = ?,`money` = ?,`memo` = ?,`categoryId` = ?,`bankAccountId` = ?,`accountId` = ?,`type` = ?,`fixedCostId` = ?,`delete` = ? WHERE `id` = ?";
            case 8:
                return "DELETE FROM `fixed_cost` WHERE `id` = ?";
            case 9:
                return "UPDATE OR ABORT `fixed_cost` SET `id` = ?,`startDate` = ?,`endDate` = ?,`title` = ?,`money` = ?,`categoryId` = ?,`bankAccountId` = ?,`accountId` = ?,`frequency` = ?,`type` = ?,`lastInsertToDailyData` = ?,`dayOffOption` = ? WHERE `id` = ?";
            case 10:
                return "DELETE FROM `memo` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `memo` SET `id` = ?,`template` = ?,`type` = ?,`accountId` = ?,`index` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        switch (type) {
            case 0:
                // The object must be of the entity type for this type, or the cast throws
                // ClassCastException.
                AccountEntity accountEntity = (AccountEntity) obj;
                Long l = accountEntity.getId();
                // A null id is bound as NULL, and in SQL id = NULL matches no row, so deleting an
                // unsaved entity changes nothing.
                if (l == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l);
                    return;
                }
            // The update SQL sets eleven columns, then uses a twelfth placeholder for the WHERE
            // id.
            case 1:
                AccountEntity accountEntity2 = (AccountEntity) obj;
                Long l2 = accountEntity2.getId();
                if (l2 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l2);
                }
                sqlStatement.bindString(2, accountEntity2.getName());
                sqlStatement.bindLong(3, accountEntity2.getDayStartMonth());
                sqlStatement.bindLong(4, accountEntity2.getMonthStartYear());
                sqlStatement.bindLong(5, accountEntity2.getDayStartCalendar());
                sqlStatement.bindLong(6, accountEntity2.getStartDateOfMonthOption());
                sqlStatement.bindLong(7, accountEntity2.getThemIndex());
                sqlStatement.bindLong(8, accountEntity2.getInitBalance());
                // A boolean is stored as 1 or 0; QueryCallable reads any non-zero value back as
                // true.
                sqlStatement.bindLong(9, accountEntity2.isBalanceVisible() ? 1L : 0L);
                sqlStatement.bindLong(10, accountEntity2.getCurrency());
                sqlStatement.bindLong(11, accountEntity2.getSelected());
                // The id is read again for the WHERE clause, so SET id and WHERE id get the same
                // value and the row keeps its key.
                Long l3 = accountEntity2.getId();
                if (l3 == null) {
                    sqlStatement.bindNull(12);
                    return;
                } else {
                    sqlStatement.bindLong(12, l3);
                    return;
                }
            case 2:
                BankAccountEntity bankAccountEntity = (BankAccountEntity) obj;
                Long l4 = bankAccountEntity.getId();
                if (l4 == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l4);
                    return;
                }
            // Five SET columns, then the WHERE id at index 6.
            case 3:
                BankAccountEntity bankAccountEntity2 = (BankAccountEntity) obj;
                Long l5 = bankAccountEntity2.getId();
                if (l5 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l5);
                }
                sqlStatement.bindString(2, bankAccountEntity2.getName());
                sqlStatement.bindLong(3, bankAccountEntity2.getType());
                // Stores the owning account's id as a plain number.
                sqlStatement.bindLong(4, bankAccountEntity2.getAccountId());
                sqlStatement.bindLong(5, bankAccountEntity2.getIndex());
                Long l6 = bankAccountEntity2.getId();
                if (l6 == null) {
                    sqlStatement.bindNull(6);
                    return;
                } else {
                    sqlStatement.bindLong(6, l6);
                    return;
                }
            case 4:
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                Long l7 = categoryEntity.getId();
                if (l7 == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l7);
                    return;
                }
            // Six SET columns, then the WHERE id at index 7; name, icon and color are bound as
            // strings.
            case 5:
                CategoryEntity categoryEntity2 = (CategoryEntity) obj;
                Long l8 = categoryEntity2.getId();
                if (l8 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l8);
                }
                sqlStatement.bindString(2, categoryEntity2.getName());
                sqlStatement.bindString(3, categoryEntity2.getIcon());
                sqlStatement.bindString(4, categoryEntity2.getColor());
                sqlStatement.bindLong(5, categoryEntity2.getType());
                sqlStatement.bindLong(6, categoryEntity2.getIndex());
                Long l9 = categoryEntity2.getId();
                if (l9 == null) {
                    sqlStatement.bindNull(7);
                    return;
                } else {
                    sqlStatement.bindLong(7, l9);
                    return;
                }
            case 6:
                DailyDataEntity dailyDataEntity = (DailyDataEntity) obj;
                Long l10 = dailyDataEntity.getId();
                if (l10 == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l10);
                    return;
                }
            // Ten SET columns, then the WHERE id at index 11.
            case 7:
                DailyDataEntity dailyDataEntity2 = (DailyDataEntity) obj;
                Long l11 = dailyDataEntity2.getId();
                if (l11 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l11);
                }
                sqlStatement.bindLong(2, dailyDataEntity2.getDate());
                sqlStatement.bindLong(3, dailyDataEntity2.getMoney());
                sqlStatement.bindString(4, dailyDataEntity2.getMemo());
                sqlStatement.bindLong(5, dailyDataEntity2.getCategoryId());
                sqlStatement.bindLong(6, dailyDataEntity2.getBankAccountId());
                sqlStatement.bindLong(7, dailyDataEntity2.getAccountId());
                sqlStatement.bindLong(8, dailyDataEntity2.getType());
                // Holds the fixed cost id, the same column that BulkUpdateStatement type 5 uses to
                // delete entries by fixed cost.
                sqlStatement.bindLong(9, dailyDataEntity2.getFixedCostId());
                // Writes the same delete flag that BulkUpdateStatement type 7 sets to 1, so an
                // update can put a soft-deleted row back.
                sqlStatement.bindLong(10, dailyDataEntity2.getDelete());
                Long l12 = dailyDataEntity2.getId();
                if (l12 == null) {
                    sqlStatement.bindNull(11);
                    return;
                } else {
                    sqlStatement.bindLong(11, l12);
                    return;
                }
            case 8:
                FixedCostEntity fixedCostEntity = (FixedCostEntity) obj;
                Long l13 = fixedCostEntity.getId();
                if (l13 == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l13);
                    return;
                }
            // Twelve SET columns, then the WHERE id at index 13; only title is bound as a string.
            case 9:
                FixedCostEntity fixedCostEntity2 = (FixedCostEntity) obj;
                Long l14 = fixedCostEntity2.getId();
                if (l14 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l14);
                }
                sqlStatement.bindLong(2, fixedCostEntity2.getStartDate());
                sqlStatement.bindLong(3, fixedCostEntity2.getEndDate());
                sqlStatement.bindString(4, fixedCostEntity2.getTitle());
                sqlStatement.bindLong(5, fixedCostEntity2.getMoney());
                sqlStatement.bindLong(6, fixedCostEntity2.getCategoryId());
                sqlStatement.bindLong(7, fixedCostEntity2.getBankAccountId());
                sqlStatement.bindLong(8, fixedCostEntity2.getAccountId());
                sqlStatement.bindLong(9, fixedCostEntity2.getFrequency());
                sqlStatement.bindLong(10, fixedCostEntity2.getType());
                // Writes the entity's lastInsertToDailyData value as a long into column 11.
                sqlStatement.bindLong(11, fixedCostEntity2.getLastInsertToDailyData());
                sqlStatement.bindLong(12, fixedCostEntity2.getDayOffOption());
                Long l15 = fixedCostEntity2.getId();
                if (l15 == null) {
                    sqlStatement.bindNull(13);
                    return;
                } else {
                    sqlStatement.bindLong(13, l15);
                    return;
                }
            case 10:
                MemoEntity memoEntity = (MemoEntity) obj;
                Long l16 = memoEntity.getId();
                if (l16 == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindLong(1, l16);
                    return;
                }
            // Covers type 11 and every unknown type as a memo update: five SET columns, then the
            // WHERE id at index 6.
            default:
                MemoEntity memoEntity2 = (MemoEntity) obj;
                Long l17 = memoEntity2.getId();
                if (l17 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindLong(1, l17);
                }
                sqlStatement.bindString(2, memoEntity2.getTemplate());
                sqlStatement.bindLong(3, memoEntity2.getType());
                sqlStatement.bindLong(4, memoEntity2.getAccountId());
                sqlStatement.bindLong(5, memoEntity2.getIndex());
                Long l18 = memoEntity2.getId();
                if (l18 == null) {
                    sqlStatement.bindNull(6);
                    return;
                } else {
                    sqlStatement.bindLong(6, l18);
                    return;
                }
        }
    }
}
