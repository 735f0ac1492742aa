/*
 * Runs one single-parameter write statement from DailyDataDao inside a database transaction and
 * returns Unit.
 */
package app.dailydata;

import kotlin.Unit;


import app.data.dao.BulkUpdateStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevik.lorrafen.data.database.AppDB;

import java.util.concurrent.Callable;

/**
 * Variant 0 runs updateStatement and variant 1 runs removeStatement, each with value bound to
 * parameter 1. The crash-event variant is in
 * pending/.../TransactionTaskLibraryParts.java.
 */
public final class TransactionTask implements Callable {
    public final int variant;
    /**
     * Typed as Object but cast to DailyDataDao in both supported variants, so another type fails
     * with ClassCastException.
     */
    public final Object target;
    public final long value;

    public TransactionTask(int variant, long value, Object target) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                DailyDataDao holder = (DailyDataDao) this.target;
                SharedSQLiteStatement statementPool = (BulkUpdateStatement) holder.updateStatement;
                AppDB database = (AppDB) holder.database;
                // The pooled statement is taken before the transaction and handed back in the
                // outer finally, so it returns to the pool even when beginTransaction or execute
                // throws.
                SupportSQLiteStatement statement = statementPool.acquire();
                statement.bindLong(1, this.value);
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        // Marked successful only after execute returns; if execute throws,
                        // endTransaction rolls the change back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DailyDataDao holder = (DailyDataDao) this.target;
                SharedSQLiteStatement statementPool = (BulkUpdateStatement) holder.removeStatement;
                AppDB database = (AppDB) holder.database;
                SupportSQLiteStatement statement = statementPool.acquire();
                statement.bindLong(1, this.value);
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                return Unit.INSTANCE;
            }
            default:
                // Any other variant fails at once, with the variant number as the error's detail.
                throw new AssertionError(this.variant);
        }
    }
}
