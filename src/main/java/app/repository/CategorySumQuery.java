/*
 * totals one category's money for one account over an inclusive date range with a single blocking
 * read. invokeSuspend casts holder.value to DailyDataDao, binds the range first and then the
 * category and account, runs the query on the DAO's AppDB and returns the first column as a Long,
 * leaving out rows with the delete flag set.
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

public final class CategorySumQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long accountId;
    public final long categoryId;
    public final long endDate;
    public final ObjectHolder holder;
    public final long startDate;

    /**
     * constructor order is category, account, start, end, which differs from the bind order below.
     */
    public CategorySumQuery(ObjectHolder objectHolder, long j, long j2, long j3, long j4, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.categoryId = j;
        this.accountId = j2;
        this.startDate = j3;
        this.endDate = j4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategorySumQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategorySumQuery(this.holder, this.categoryId, this.accountId, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j;
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(money) FROM daily_data WHERE (date BETWEEN ? AND ?) AND categoryId =? AND accountId =? AND `delete` = 0", 4);
        // BETWEEN includes both ends: with startDate 10 and endDate 20, rows dated 10, 15 and 20
        // are all summed.
        acquire.bindLong(1, this.startDate);
        acquire.bindLong(2, this.endDate);
        acquire.bindLong(3, this.categoryId);
        acquire.bindLong(4, this.accountId);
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
            // the aggregate returns one row even when nothing matches, so this zero is used only
            // for an empty cursor.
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
