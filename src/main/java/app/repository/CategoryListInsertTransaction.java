/*
 * writes a whole list of categories in one blocking Room transaction: invokeSuspend passes the
 * list to replaceAdapter.handleMultiple on the DAO read from holder.value and commits, returning
 * Unit. Because one transaction covers the list, a failure on any element rolls back every element
 * written before it.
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
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListInsertTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;
    /**
     * typed as List but only ever set from the ArrayList constructor parameter, which is what lets
     * create cast it back.
     */
    public final List list;

    public CategoryListInsertTransaction(ObjectHolder objectHolder, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategoryListInsertTransaction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryListInsertTransaction(this.holder, (ArrayList) this.list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CategoryDao dao = (CategoryDao) this.holder.value;
        // an empty list still opens and commits a transaction with nothing written.
        List list = this.list;
        AppDB database = (AppDB) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.replaceAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
