/*
 * returns a Room flow of one account's entries in one category over an inclusive date range,
 * oldest first, with category, bank account and fixed cost columns joined in. invokeSuspend casts
 * holder.value to DailyDataDao, binds four arguments, wraps the query in a LedgerQueryTask and
 * hands it to CoroutinesRoom.createFlow, which reruns it when any of the four joined tables
 * change.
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

public final class DailyDataByCategoryQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * nullable, unlike the other ids; create passes it through unchanged.
     */
    public final Long accountId;
    public final long categoryId;
    public final long endDate;
    public final ObjectHolder holder;
    public final long startDate;

    public DailyDataByCategoryQuery(ObjectHolder objectHolder, Long l, long j, long j2, long j3, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = l;
        this.categoryId = j;
        this.startDate = j2;
        this.endDate = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataByCategoryQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DailyDataByCategoryQuery(this.holder, this.accountId, this.categoryId, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE (d.date BETWEEN ? AND ?) AND d.accountId = ? and c.id = ? AND d.`delete` = 0 ORDER BY d.date ASC", 4);
        acquire.bindLong(1, this.startDate);
        acquire.bindLong(2, this.endDate);
        Long l = this.accountId;
        // a null account binds SQL NULL, and d.accountId = NULL is never true, so the flow then
        // yields no rows.
        if (l == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, l.longValue());
        }
        // filtering on c.id drops entries with no matching category even though the join is LEFT.
        acquire.bindLong(4, this.categoryId);
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        // the query is not released here; it stays with the task for every rerun of the flow.
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 3);
        return CoroutinesRoom.createFlow((AppDB) dao.database, false, strArr, ledgerQueryTask);
    }
}
