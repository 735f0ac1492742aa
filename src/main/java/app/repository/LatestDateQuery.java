/*
 * finds the most recent date on or before a given date for one category in one account with a
 * single blocking read. invokeSuspend casts holder.value to DailyDataDao, binds date, category and
 * account, runs the query on the DAO's AppDB and returns the first row's date as a Long, or 0 when
 * no row matches.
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
import J3.ObjectHolder;

public final class LatestDateQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long accountId;
    public final long categoryId;
    public final long date;
    public final ObjectHolder holder;

    public LatestDateQuery(ObjectHolder objectHolder, long j, long j2, long j3, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.date = j;
        this.categoryId = j2;
        this.accountId = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LatestDateQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestDateQuery(this.holder, this.date, this.categoryId, this.accountId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j;
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        // rows come back newest first with no LIMIT, and only the first is read: with entries on
        // days 5, 9 and 12 and a date of 10, the result is 9.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT date FROM daily_data WHERE date <= ? AND categoryId = ? AND accountId = ? AND `delete` = 0 ORDER by date DESC", 3);
        acquire.bindLong(1, this.date);
        acquire.bindLong(2, this.categoryId);
        acquire.bindLong(3, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // deleted rows and rows after the date are filtered out, so an empty cursor means no
            // entry on or before the date exists.
            if (query.moveToFirst()) {
                j = query.getLong(0);
                query.close();
                acquire.release();
                return new Long(j);
            }
            j = 0;
            query.close();
            acquire.release();
            return new Long(j);
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }
}
