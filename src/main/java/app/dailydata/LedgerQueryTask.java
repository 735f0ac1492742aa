/*
 * Executes one prepared Room query and turns its cursor into a list of rows. The joined branches
 * walk the cursor twice. A first pass gathers distinct category and bank-account keys into
 * LongSparseArray maps with null placeholders, and the DAO's loadCategories and loadBankAccounts
 * are then called on those maps. A second pass builds each DailyDataItem, looking up its related
 * entities by key. The flat branch maps each row straight to a DailyDataEntity; every branch
 * closes its cursor in a finally block, while the query object is released only from finalize.
 */
package app.dailydata;

import android.database.Cursor;

import app.bankaccount.BankAccountEntity;
import com.fenbevik.lorrafen.data.database.category.CategoryEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.LongSparseArray;

import com.fenbevik.lorrafen.data.database.AppDB;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one RoomSQLiteQuery and maps its rows. Variants 0, 2 and any other besides 1 build DailyDataItem
 * rows with their category and bank account attached. Variant 1 builds bare DailyDataEntity rows
 * in a single pass.
 */
public final class LedgerQueryTask implements Callable {
    /**
     * 1 selects the flat single-pass mapping; 0, 2 and every other value run the same joined
     * two-pass mapping.
     */
    public final int variant;
    /**
     * Supplies the database the query runs on and, for the joined branches, the loaders that fill
     * the related-row maps.
     */
    public final DailyDataDao holder;
    /**
     * Not released by call, so call can run again with the same bound arguments; release happens
     * only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public LedgerQueryTask(DailyDataDao dailyDataDaoHolder, RoomSQLiteQuery statement, int variant) {
        this.variant = variant;
        this.holder = dailyDataDaoHolder;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                DailyDataDao holder = this.holder;
                // true lets Room copy the cursor into memory when needed, because this branch
                // iterates it twice; the flat branch passes false. The null argument means no
                // cancellation signal.
                Cursor cursor = DBUtil.query((AppDB) holder.database, this.statement, true, null);
                ArrayList list;
                try {
                    // Each lookup throws IllegalArgumentException if the query does not project
                    // that column, so the SQL must return all twelve names, including idDailyData
                    // and titleFixedCost.
                    int idDailyDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idDailyData");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                    int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int bankAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountId");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int fixedCostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCostId");
                    int deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete");
                    int titleFixedCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleFixedCost");
                    // Used as key sets first: keys go in with null values and repeats collapse.
                    // Rows with categoryId 5, 5, 7 leave keys {5, 7}, so each related row is
                    // requested once.
                    LongSparseArray categories = new LongSparseArray();
                    LongSparseArray bankAccounts = new LongSparseArray();
                    // First pass collects the keys of the related rows
                    while (cursor.moveToNext()) {
                        // A NULL foreign key adds no key, and the same row later gets a null
                        // category.
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        if (categoryKey != null) {
                            categories.put(categoryKey, null);
                        }
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        if (bankAccountKey != null) {
                            bankAccounts.put(bankAccountKey, null);
                        }
                    }
                    // Rewinds to before the first row; without it the second loop's first
                    // moveToNext would return false and the list would stay empty.
                    cursor.moveToPosition(-1);
                    // Must run after the key pass and before the mapping pass, since the mapping
                    // reads the related entities out of these two maps.
                    holder.loadCategories(categories);
                    holder.loadBankAccounts(bankAccounts);
                    // Sized to the row count, which matches the number of items added, one per
                    // row.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long idDailyData = cursor.getLong(idDailyDataIndex);
                        // A NULL title stays null instead of being read as a string.
                        String titleFixedCost = cursor.isNull(titleFixedCostIndex) ? null : cursor.getString(titleFixedCostIndex);
                        DailyDataEntity dailyDataEntity;
                        // A row whose ten entity columns are all NULL gets a null entity rather
                        // than one built from defaults; if any one of them holds a value, the
                        // entity is built.
                        if (cursor.isNull(idIndex) && cursor.isNull(dateIndex) && cursor.isNull(moneyIndex) && cursor.isNull(memoIndex)
                                && cursor.isNull(categoryIdIndex) && cursor.isNull(bankAccountIdIndex) && cursor.isNull(accountIdIndex)
                                && cursor.isNull(typeIndex) && cursor.isNull(fixedCostIdIndex) && cursor.isNull(deleteIndex)) {
                            dailyDataEntity = null;
                        } else {
                            // id is the only entity column kept nullable; the rest are read as
                            // primitives.
                            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                            long date = cursor.getLong(dateIndex);
                            long money = cursor.getLong(moneyIndex);
                            String memo = cursor.getString(memoIndex);
                            long categoryId = cursor.getLong(categoryIdIndex);
                            long bankAccountId = cursor.getLong(bankAccountIdIndex);
                            long accountId = cursor.getLong(accountIdIndex);
                            int type = cursor.getInt(typeIndex);
                            long fixedCostId = cursor.getLong(fixedCostIdIndex);
                            int delete = cursor.getInt(deleteIndex);
                            dailyDataEntity = new DailyDataEntity(id, date, money, memo, categoryId, bankAccountId, accountId, type, fixedCostId, delete);
                        }
                        // The key is read again from the current row. A NULL key, or a key whose
                        // map slot still holds its null placeholder, yields a null category.
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        CategoryEntity categoryEntity = categoryKey != null ? (CategoryEntity) categories.get(categoryKey, null) : null;
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        BankAccountEntity bankAccountEntity = bankAccountKey != null ? (BankAccountEntity) bankAccounts.get(bankAccountKey.longValue(), null) : null;
                        list.add(new DailyDataItem(idDailyData, dailyDataEntity, categoryEntity, bankAccountEntity, titleFixedCost));
                    }
                } finally {
                    // Closes the cursor even when a column lookup or a mapping step throws; the
                    // list is returned only on success.
                    cursor.close();
                }
                return list;
            }
            case 1: {
                // Single pass with no related rows, so no cursor copy is requested.
                Cursor cursor = DBUtil.query((AppDB) this.holder.database, this.statement, false, null);
                ArrayList list;
                try {
                    // Needs only the ten entity columns; idDailyData and titleFixedCost are not
                    // read in this branch.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                    int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int bankAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountId");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int fixedCostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCostId");
                    int deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete");
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike the joined branches there is no all-NULL check, so every row
                        // yields an entity and only its id may be null.
                        list.add(new DailyDataEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getLong(dateIndex), cursor.getLong(moneyIndex), cursor.getString(memoIndex), cursor.getLong(categoryIdIndex), cursor.getLong(bankAccountIdIndex), cursor.getLong(accountIdIndex), cursor.getInt(typeIndex), cursor.getLong(fixedCostIdIndex), cursor.getInt(deleteIndex)));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            case 2: {
                // Same steps as variant 0, line for line; an edit to one joined branch has to be
                // repeated in the other two to keep the variants alike.
                DailyDataDao holder = this.holder;
                Cursor cursor = DBUtil.query((AppDB) holder.database, this.statement, true, null);
                ArrayList list;
                try {
                    int idDailyDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idDailyData");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                    int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int bankAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountId");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int fixedCostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCostId");
                    int deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete");
                    int titleFixedCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleFixedCost");
                    LongSparseArray categories = new LongSparseArray();
                    LongSparseArray bankAccounts = new LongSparseArray();
                    // First pass collects the keys of the related rows
                    while (cursor.moveToNext()) {
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        if (categoryKey != null) {
                            categories.put(categoryKey, null);
                        }
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        if (bankAccountKey != null) {
                            bankAccounts.put(bankAccountKey, null);
                        }
                    }
                    // Rewind before the second pass, as in variant 0.
                    cursor.moveToPosition(-1);
                    holder.loadCategories(categories);
                    holder.loadBankAccounts(bankAccounts);
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long idDailyData = cursor.getLong(idDailyDataIndex);
                        String titleFixedCost = cursor.isNull(titleFixedCostIndex) ? null : cursor.getString(titleFixedCostIndex);
                        DailyDataEntity dailyDataEntity;
                        if (cursor.isNull(idIndex) && cursor.isNull(dateIndex) && cursor.isNull(moneyIndex) && cursor.isNull(memoIndex)
                                && cursor.isNull(categoryIdIndex) && cursor.isNull(bankAccountIdIndex) && cursor.isNull(accountIdIndex)
                                && cursor.isNull(typeIndex) && cursor.isNull(fixedCostIdIndex) && cursor.isNull(deleteIndex)) {
                            dailyDataEntity = null;
                        } else {
                            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                            long date = cursor.getLong(dateIndex);
                            long money = cursor.getLong(moneyIndex);
                            String memo = cursor.getString(memoIndex);
                            long categoryId = cursor.getLong(categoryIdIndex);
                            long bankAccountId = cursor.getLong(bankAccountIdIndex);
                            long accountId = cursor.getLong(accountIdIndex);
                            int type = cursor.getInt(typeIndex);
                            long fixedCostId = cursor.getLong(fixedCostIdIndex);
                            int delete = cursor.getInt(deleteIndex);
                            dailyDataEntity = new DailyDataEntity(id, date, money, memo, categoryId, bankAccountId, accountId, type, fixedCostId, delete);
                        }
                        // Related entities are resolved per row from the shared maps, so two rows
                        // with the same key receive the same entity instance.
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        CategoryEntity categoryEntity = categoryKey != null ? (CategoryEntity) categories.get(categoryKey, null) : null;
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        BankAccountEntity bankAccountEntity = bankAccountKey != null ? (BankAccountEntity) bankAccounts.get(bankAccountKey.longValue(), null) : null;
                        list.add(new DailyDataItem(idDailyData, dailyDataEntity, categoryEntity, bankAccountEntity, titleFixedCost));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            default: {
                // Reached by every variant other than 0, 1 and 2, and runs the same joined mapping
                // again.
                DailyDataDao holder = this.holder;
                Cursor cursor = DBUtil.query((AppDB) holder.database, this.statement, true, null);
                ArrayList list;
                try {
                    int idDailyDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idDailyData");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                    int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int bankAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountId");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int fixedCostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCostId");
                    int deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete");
                    int titleFixedCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleFixedCost");
                    LongSparseArray categories = new LongSparseArray();
                    LongSparseArray bankAccounts = new LongSparseArray();
                    // First pass collects the keys of the related rows
                    while (cursor.moveToNext()) {
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        if (categoryKey != null) {
                            categories.put(categoryKey, null);
                        }
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        if (bankAccountKey != null) {
                            bankAccounts.put(bankAccountKey, null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    holder.loadCategories(categories);
                    holder.loadBankAccounts(bankAccounts);
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long idDailyData = cursor.getLong(idDailyDataIndex);
                        String titleFixedCost = cursor.isNull(titleFixedCostIndex) ? null : cursor.getString(titleFixedCostIndex);
                        DailyDataEntity dailyDataEntity;
                        if (cursor.isNull(idIndex) && cursor.isNull(dateIndex) && cursor.isNull(moneyIndex) && cursor.isNull(memoIndex)
                                && cursor.isNull(categoryIdIndex) && cursor.isNull(bankAccountIdIndex) && cursor.isNull(accountIdIndex)
                                && cursor.isNull(typeIndex) && cursor.isNull(fixedCostIdIndex) && cursor.isNull(deleteIndex)) {
                            dailyDataEntity = null;
                        } else {
                            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                            long date = cursor.getLong(dateIndex);
                            long money = cursor.getLong(moneyIndex);
                            String memo = cursor.getString(memoIndex);
                            long categoryId = cursor.getLong(categoryIdIndex);
                            long bankAccountId = cursor.getLong(bankAccountIdIndex);
                            long accountId = cursor.getLong(accountIdIndex);
                            int type = cursor.getInt(typeIndex);
                            long fixedCostId = cursor.getLong(fixedCostIdIndex);
                            int delete = cursor.getInt(deleteIndex);
                            dailyDataEntity = new DailyDataEntity(id, date, money, memo, categoryId, bankAccountId, accountId, type, fixedCostId, delete);
                        }
                        Long categoryKey = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        CategoryEntity categoryEntity = categoryKey != null ? (CategoryEntity) categories.get(categoryKey, null) : null;
                        Long bankAccountKey = cursor.isNull(bankAccountIdIndex) ? null : Long.valueOf(cursor.getLong(bankAccountIdIndex));
                        BankAccountEntity bankAccountEntity = bankAccountKey != null ? (BankAccountEntity) bankAccounts.get(bankAccountKey.longValue(), null) : null;
                        list.add(new DailyDataItem(idDailyData, dailyDataEntity, categoryEntity, bankAccountEntity, titleFixedCost));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        }
    }

    /**
     * Every variant releases the statement when the task is finalized, which ties the RoomSQLiteQuery's
     * lifetime to this task.
     */
    @Override
    public final void finalize() {
        switch (this.variant) {
            case 0:
                // Returns the query object to Room's pool of reusable queries, so nothing may run
                // this task's call after this point.
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}
