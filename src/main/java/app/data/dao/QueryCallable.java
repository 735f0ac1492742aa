/*
 * Runs a prepared Room query over account rows and turns each row into an AccountEntity, using the
 * owner's database. Type 0 gives one entity or null, and any other type gives a list. Each call
 * opens its own cursor and closes it in finally, even when reading fails. When the callable is
 * finalized, it releases the RoomSQLiteQuery it holds.
 */
package app.data.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.fenbevik.lorrafen.data.database.AppDB;

import java.util.ArrayList;
import java.util.concurrent.Callable;


import androidx.room.RoomSQLiteQuery;
import app.account.AccountDao;

// Type 0 reads the first account row (or null), any other type reads all rows.
public final class QueryCallable implements Callable {
    public final int type;

    /**
     * The AccountDao supplies the database, and the RoomSQLiteQuery holds the SQL and its bound
     * arguments; the query has to select all eleven account columns by name.
     */
    public QueryCallable(AccountDao accountDaoHolder, RoomSQLiteQuery mutableStateFlowHolder, int i) {
        this.type = i;
        this.owner = accountDaoHolder;
        this.query = mutableStateFlowHolder;
    }

    @Override
    public final Object call() {
        AccountEntity accountEntity2;
        switch (this.type) {
            case 0:
                // Runs the query without copying the cursor and with no cancellation signal.
                Cursor query = DBUtil.query((AppDB) this.owner.database, this.query, false, null);
                try {
                    // Column indexes are looked up once, before any row is read; if a named column
                    // is missing from the result, this throws IllegalArgumentException.
                    int columnIndexOf = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOf2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOf3 = CursorUtil.getColumnIndexOrThrow(query, "dayStartMonth");
                    int columnIndexOf4 = CursorUtil.getColumnIndexOrThrow(query, "monthStartYear");
                    int columnIndexOf5 = CursorUtil.getColumnIndexOrThrow(query, "dayStartCalendar");
                    int columnIndexOf6 = CursorUtil.getColumnIndexOrThrow(query, "startDateOfMonthOption");
                    int columnIndexOf7 = CursorUtil.getColumnIndexOrThrow(query, "themIndex");
                    int columnIndexOf8 = CursorUtil.getColumnIndexOrThrow(query, "initBalance");
                    int columnIndexOf9 = CursorUtil.getColumnIndexOrThrow(query, "isBalanceVisible");
                    int columnIndexOf10 = CursorUtil.getColumnIndexOrThrow(query, "currency");
                    int columnIndexOf11 = CursorUtil.getColumnIndexOrThrow(query, "selected");
                    // Only the first row is read and any further rows are ignored; if there are no
                    // rows, the result is null.
                    if (query.moveToFirst()) {
                        // Only id is checked for NULL, because the entity takes it as a nullable
                        // Long; the other columns are read as primitives.
                        Long id = query.isNull(columnIndexOf) ? null : Long.valueOf(query.getLong(columnIndexOf));
                        String string = query.getString(columnIndexOf2);
                        int i2 = query.getInt(columnIndexOf3);
                        int i3 = query.getInt(columnIndexOf4);
                        int i4 = query.getInt(columnIndexOf5);
                        int i5 = query.getInt(columnIndexOf6);
                        int i6 = query.getInt(columnIndexOf7);
                        long j = query.getLong(columnIndexOf8);
                        // Reverses the 1/0 encoding that EntityDeleteOrUpdateAdapter writes, so
                        // any non-zero value counts as visible.
                        boolean isBalanceVisible = query.getInt(columnIndexOf9) != 0;
                        accountEntity2 = new AccountEntity(id, string, i2, i3, i4, i5, i6, j, isBalanceVisible, query.getInt(columnIndexOf10), query.getInt(columnIndexOf11));
                    } else {
                        accountEntity2 = null;
                    }
                    // Returning from inside try still runs finally, so the cursor closes before
                    // the caller gets the entity.
                    return accountEntity2;
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query((AppDB) this.owner.database, this.query, false, null);
                try {
                    int columnIndexOf12 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOf13 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOf14 = CursorUtil.getColumnIndexOrThrow(query2, "dayStartMonth");
                    int columnIndexOf15 = CursorUtil.getColumnIndexOrThrow(query2, "monthStartYear");
                    int columnIndexOf16 = CursorUtil.getColumnIndexOrThrow(query2, "dayStartCalendar");
                    int columnIndexOf17 = CursorUtil.getColumnIndexOrThrow(query2, "startDateOfMonthOption");
                    int columnIndexOf18 = CursorUtil.getColumnIndexOrThrow(query2, "themIndex");
                    int columnIndexOf19 = CursorUtil.getColumnIndexOrThrow(query2, "initBalance");
                    int columnIndexOf20 = CursorUtil.getColumnIndexOrThrow(query2, "isBalanceVisible");
                    int columnIndexOf21 = CursorUtil.getColumnIndexOrThrow(query2, "currency");
                    int columnIndexOf22 = CursorUtil.getColumnIndexOrThrow(query2, "selected");
                    // Sized from the row count so the list need not grow; a query with no rows
                    // returns an empty list, never null.
                    ArrayList arrayList = new ArrayList(query2.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in query order.
                    while (query2.moveToNext()) {
                        Long valueOf = query2.isNull(columnIndexOf12) ? null : Long.valueOf(query2.getLong(columnIndexOf12));
                        String string2 = query2.getString(columnIndexOf13);
                        int i7 = query2.getInt(columnIndexOf14);
                        int i8 = query2.getInt(columnIndexOf15);
                        int i9 = query2.getInt(columnIndexOf16);
                        int i10 = query2.getInt(columnIndexOf17);
                        int i11 = query2.getInt(columnIndexOf18);
                        long j2 = query2.getLong(columnIndexOf19);
                        boolean z = query2.getInt(columnIndexOf20) != 0;
                        int i12 = query2.getInt(columnIndexOf21);
                        int i13 = query2.getInt(columnIndexOf22);
                        arrayList.add(new AccountEntity(valueOf, string2, i7, i8, i9, i10, i11, j2, z, i12, i13));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    /**
     * Used only to reach the database that both branches of call query.
     */
    public final AccountDao owner;

    public final RoomSQLiteQuery query;
}
