/*
 * reads all of one account's live ledger entries once, oldest first, and returns them as an
 * ArrayList of DailyDataWithCategoryBank. invokeSuspend casts holder.value to DailyDataDao, binds
 * the account id, runs the query on the DAO's AppDB through DBUtil and resolves every column index
 * by name. For each row it then builds a DailyDataEntity and wraps it with the joined category and
 * bank account names. The cursor and pooled query are released in a finally block.
 */
package app.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.database.Cursor;
import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDao;
import app.dailydata.DailyDataEntity;
import app.dailydata.DailyDataWithCategoryBank;
import J3.ObjectHolder;

import java.util.ArrayList;

/**
 * one-shot read of an account's entries with category and bank account names; builds and returns
 * the list here instead of going through CoroutinesRoom.createFlow
 */
public final class DailyDataListQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long accountId;
    public final ObjectHolder holder;

    public DailyDataListQuery(ObjectHolder objectHolder, long j, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataListQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DailyDataListQuery(this.holder, this.accountId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        // only the name columns come from category and bank_account, so id and the other entity
        // columns in the result all belong to daily_data.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT d.*, c.name as categoryName, b.name as bankAccountName FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id WHERE d.accountId = ? AND d.`delete` = 0 ORDER BY d.date ASC", 1);
        acquire.bindLong(1, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // each lookup throws IllegalArgumentException if the result lacks that column, before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "money");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "memo");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bankAccountId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "accountId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "fixedCostId");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "delete");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "bankAccountName");
            // sized to the row count up front; with no matching rows the list is returned empty.
            arrayList = new ArrayList(query.getCount());
            // the cursor starts before the first row, so moveToNext visits each row exactly once.
            while (query.moveToNext()) {
                // the names are null when the LEFT JOIN finds no category or bank account for the
                // entry's id.
                String string = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                // only id is null-checked; memo may still come back null from getString, while the
                // long and int columns are read without a null check.
                DailyDataEntity dailyDataEntity = new DailyDataEntity(valueOf, query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10));
                arrayList.add(new DailyDataWithCategoryBank(dailyDataEntity, string, string2));
            }
        } finally {
            // runs on every path; if building a row throws, the list is dropped and the exception
            // propagates.
            query.close();
            acquire.release();
        }
        return arrayList;
    }
}
