/*
 * A Room shared statement whose SQL is picked by type; Room compiles it once and reuses it, and
 * the caller binds each ? in order before running it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.fenbevik.lorrafen.data.database.AppDB;

public final class BulkUpdateStatement extends SharedSQLiteStatement {
    public final int type;

    public BulkUpdateStatement(AppDB appDB, int i) {
        super(appDB);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        // Any type outside 0 to 11, negatives included, falls to the default and deletes every
        // memo.
        switch (type) {
            case 0:
                return "UPDATE account set initBalance = ? WHERE selected = 1";
            case 1:
                return "UPDATE account set isBalanceVisible = ? WHERE selected = 1";
            case 2:
                // Keeps only the selected account rows.
                return "DELETE FROM account WHERE selected = 0";
            case 3:
                return "DELETE FROM bank_account";
            case 4:
                return "DELETE FROM category";
            case 5:
                return "DELETE FROM daily_data WHERE fixedCostId = ?";
            case 6:
                return "DELETE FROM daily_data WHERE id = ?";
            case 7:
                // Soft delete: the row stays and only its flag is set; the column is backticked
                // because delete is an SQL keyword.
                return "UPDATE daily_data SET `delete` = 1 WHERE id = ?";
            case 8:
                return "UPDATE daily_data SET bankAccountId = -1 WHERE bankAccountId =?";
            case 9:
                // The first ? gets the new category id and the second the old one, so binding
                // order decides the direction.
                return "UPDATE daily_data SET categoryId =? WHERE categoryId =?";
            case 10:
                return "DELETE FROM daily_data";
            case 11:
                return "DELETE FROM fixed_cost";
            default:
                return "DELETE FROM memo";
        }
    }
}
