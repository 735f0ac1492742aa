/*
 * returns a Room flow of one account's entries with dates in an inclusive range, with category,
 * bank account and fixed cost data joined to each. invokeSuspend reads the DAO from holder.value,
 * binds start, end and account in that order, wraps the query in a LedgerQueryTask and passes it
 * to CoroutinesRoom.createFlow watching all four joined tables.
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

import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDao;
import app.dailydata.LedgerQueryTask;
import J3.ObjectHolder;

public final class DailyDataByDateRangeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long startDate;
    public final long endDate;
    public final ObjectHolder holder;
    public final long accountId;

    public DailyDataByDateRangeQuery(ObjectHolder objectHolder, long j, long j2, long j3, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.startDate = j;
        this.endDate = j2;
        this.accountId = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataByDateRangeQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DailyDataByDateRangeQuery(this.holder, this.startDate, this.endDate, this.accountId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        // there is no ORDER BY, so rows come back in whatever order SQLite produces; entries with
        // the delete flag set are excluded.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE (d.date BETWEEN ? AND ?) AND d.accountId = ? AND d.`delete` = 0", 3);
        // BETWEEN is inclusive: startDate 1 and endDate 31 keep rows dated 1 and 31.
        acquire.bindLong(1, this.startDate);
        acquire.bindLong(2, this.endDate);
        acquire.bindLong(3, this.accountId);
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 0);
        // false keeps each rerun outside a transaction; rows are read only when the flow is
        // collected.
        return CoroutinesRoom.createFlow((AppDB) dao.database, false, strArr, ledgerQueryTask);
    }
}
