/*
 * returns an account's balance from before a date as one blocking read. invokeSuspend casts
 * holder.value to DailyDataDao, binds the date and account twice, runs the query on the DAO's
 * AppDB through DBUtil and boxes the first column of the first row as a Long. Rows on the date
 * itself and rows whose delete flag is set are left out.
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

public final class BalanceBeforeDateQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long accountId;
    public final long date;
    public final ObjectHolder holder;

    public BalanceBeforeDateQuery(ObjectHolder objectHolder, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.date = j;
        this.accountId = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BalanceBeforeDateQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BalanceBeforeDateQuery(this.holder, this.date, this.accountId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j;
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        // sum of type 1 entries before the date minus the sum of type 0 entries before it
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(money),0) - COALESCE((SELECT SUM(money) FROM daily_data WHERE date < ? AND type = ? AND accountId = ? AND `delete` = 0),0) FROM daily_data WHERE date < ? AND type = ? AND accountId = ? AND `delete` = 0", 6);
        // placeholders 1-3 feed the type 0 subquery and 4-6 the type 1 outer sum; COALESCE turns
        // an empty sum into 0, so type 1 rows of 500 and 300 with a type 0 row of 200 give 800 -
        // 200 = 600, and no rows at all give 0.
        acquire.bindLong(1, this.date);
        acquire.bindLong(2, 0);
        acquire.bindLong(3, this.accountId);
        acquire.bindLong(4, this.date);
        acquire.bindLong(5, 1);
        acquire.bindLong(6, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                j = query.getLong(0);
                query.close();
                acquire.release();
                return new Long(j);
            }
            // an aggregate without GROUP BY yields one row, so this zero branch runs only if the
            // cursor is empty.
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
