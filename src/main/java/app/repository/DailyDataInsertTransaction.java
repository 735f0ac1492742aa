/*
 * applies one ledger entry through a blocking Room transaction: invokeSuspend casts holder.value
 * to DailyDataDao, passes the entity to updateAdapter.handle between begin and commit on the DAO's
 * AppDB and returns Unit. invoke reaches it through a copy from create, and no step suspends, so
 * the write runs on the caller's thread.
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
import app.dailydata.DailyDataEntity;
import J3.ObjectHolder;

/**
 * writes one DailyDataEntity through dao.updateAdapter; holder.value must be a DailyDataDao
 */
public final class DailyDataInsertTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;
    public final DailyDataEntity dailyData;

    public DailyDataInsertTransaction(ObjectHolder objectHolder, DailyDataEntity dailyDataEntity, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.dailyData = dailyDataEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is passed to create as the continuation and obj must be a CoroutineScope
        return ((DailyDataInsertTransaction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // the first argument is unused; the copy carries the same holder and entity.
        return new DailyDataInsertTransaction(this.holder, this.dailyData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DailyDataDao dao = (DailyDataDao) this.holder.value;
        DailyDataEntity dailyData = this.dailyData;
        AppDB database = (AppDB) dao.database;
        // asserts that no suspending transaction is active in this context before the blocking one
        // starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.updateAdapter.handle(dailyData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
