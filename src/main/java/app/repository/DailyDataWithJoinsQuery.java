/*
 * returns a Room flow of every live entry for one account, oldest first, each joined to its
 * category, bank account and fixed cost title. invokeSuspend casts holder.value to DailyDataDao,
 * binds the account id, wraps the query in a LedgerQueryTask and passes it to
 * CoroutinesRoom.createFlow, which reruns it when any of the four joined tables is written.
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

public final class DailyDataWithJoinsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long accountId;
    public final ObjectHolder holder;

    public DailyDataWithJoinsQuery(ObjectHolder objectHolder, long j, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataWithJoinsQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DailyDataWithJoinsQuery(this.holder, this.accountId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        dao.getClass();
        // idDailyData aliases the entry's own id, since the c.* and b.* columns also carry columns
        // named id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE d.accountId = ? AND d.`delete` = 0 ORDER BY d.date ASC", 1);
        acquire.bindLong(1, this.accountId);
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 2);
        // nothing is read yet; the query runs, outside a transaction, each time the flow is
        // collected or invalidated.
        return CoroutinesRoom.createFlow((AppDB) dao.database, false, strArr, ledgerQueryTask);
    }
}
