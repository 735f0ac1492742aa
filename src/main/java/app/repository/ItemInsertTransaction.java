/*
 * stores one account through accountReplaceAdapter in a blocking Room transaction. invokeSuspend
 * reads the AccountDao from holder.value when it runs, calls handle with the entity between
 * beginTransaction and setTransactionSuccessful on its AppDB, ends the transaction and returns
 * Unit; invoke reaches it through a fresh copy built by create.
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

import app.account.AccountDao;
import app.data.dao.AccountEntity;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one AccountEntity through dao.accountReplaceAdapter; holder.value must be an
 * AccountDao
 */
public final class ItemInsertTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;
    public final AccountEntity account;

    public ItemInsertTransaction(ObjectHolder objectHolder, AccountEntity accountEntity, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.account = accountEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is passed to create as the continuation and obj is cast to CoroutineScope, so the two must not
        // be swapped
        return ((ItemInsertTransaction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // the scope argument is ignored; holder and account carry over as they are.
        return new ItemInsertTransaction(this.holder, this.account, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // a holder holding something other than an AccountDao fails here, before any transaction
        // opens.
        AccountDao dao = (AccountDao) this.holder.value;
        AccountEntity account = this.account;
        AppDB database = (AppDB) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.accountReplaceAdapter.handle(account);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
