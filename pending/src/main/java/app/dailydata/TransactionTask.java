package app.dailydata;

import F5.y_2;

import android.os.Bundle;

import app.crash.CrashRecorder;
import app.data.dao.BulkUpdateStatement;
import app.sqlite.BoundStatement;
import app.support.PooledStatement;

import com.fenbevik.lorrafen.data.database.AppDB;

import java.util.concurrent.Callable;

/**
 * Variant 0 runs updateStatement and variant 1 runs removeStatement, each with value bound to
 * parameter 1. Any other variant treats target as a CrashRecorder and logs a fatal event stamped
 * with value.
 */
public final class TransactionTask implements Callable {
    public final int variant;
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
                DailyDataDaoHolder holder = (DailyDataDaoHolder) this.target;
                PooledStatement statementPool = (BulkUpdateStatement) holder.updateStatement;
                AppDB database = (AppDB) holder.database;
                // The statement is acquired before the transaction and released in the outer
                // finally. It therefore returns to the pool even if beginTransaction or execute
                // throws.
                BoundStatement statement = statementPool.acquire();
                statement.bindLong(1, this.value);
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        // endTransaction commits only if this line was reached. If execute throws,
                        // the work is rolled back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                return y_2.a;
            }
            case 1: {
                DailyDataDaoHolder holder = (DailyDataDaoHolder) this.target;
                PooledStatement statementPool = (BulkUpdateStatement) holder.removeStatement;
                AppDB database = (AppDB) holder.database;
                BoundStatement statement = statementPool.acquire();
                // Same steps as variant 0, but on removeStatement.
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
                return y_2.a;
            }
            default: {
                Bundle bundle = new Bundle();
                // fatal is always 1 here. Unlike the database branches, this branch returns null.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.value);
                ((CrashRecorder) this.target).eventLogger.logEvent(bundle);
                return null;
            }
        }
    }
}
