/*
 * inserts one category inside a blocking Room transaction. invokeSuspend resolves the DAO from
 * holder.value at run time, calls insertAdapter.insert with the entity between beginTransaction
 * and setTransactionSuccessful on the DAO's AppDB, ends the transaction and returns Unit; invoke
 * gets there through a fresh copy made by create.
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

import app.fixedcost.model.CategoryDao;
import com.fenbevik.lorrafen.data.database.category.CategoryEntity;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one CategoryEntity through dao.insertAdapter; holder.value must be a CategoryDao
 */
public final class CategoryUpsertTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;
    public final CategoryEntity entity;

    public CategoryUpsertTransaction(ObjectHolder objectHolder, CategoryEntity categoryEntity, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.entity = categoryEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 goes to create as the continuation and obj must be a CoroutineScope
        return ((CategoryUpsertTransaction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // the scope argument is dropped; only holder and entity carry over.
        return new CategoryUpsertTransaction(this.holder, this.entity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CategoryDao dao = (CategoryDao) this.holder.value;
        CategoryEntity entity = this.entity;
        AppDB database = (AppDB) dao.database;
        // Room check that the caller is not in a suspending transaction's context.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // if insert throws, the success mark is never set and endTransaction rolls back; the
        // exception then reaches the caller.
        try {
            dao.insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
