/*
 * produces a Room flow of every account row. invokeSuspend casts holder.value to AccountDao,
 * prepares the argument-free account query, wraps it with the DAO in a QueryCallable and passes
 * both to CoroutinesRoom.createFlow on the DAO's AppDB, so rows are read only when the returned
 * flow is collected.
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
import app.data.dao.QueryCallable;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * builds the account list query and returns what CoroutinesRoom.createFlow gives back, not a list read here
 */
public final class AccountListQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;

    public AccountListQuery(ObjectHolder objectHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountListQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountListQuery(this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AccountDao dao = (AccountDao) this.holder.value;
        // throws NullPointerException here if holder.value is null, before a pooled query is
        // taken.
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from account", 0);
        String[] strArr = {"account"};
        // the same query object serves every rerun and is not released in this method; the false
        // given to createFlow keeps each rerun outside a transaction.
        QueryCallable queryCallable = new QueryCallable(dao, acquire, 1);
        // observes the listed tables and reruns the query on change
        return CoroutinesRoom.createFlow((AppDB) dao.database, false, strArr, queryCallable);
    }
}
