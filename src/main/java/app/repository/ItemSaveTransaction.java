/*
 * inserts one bank account row in a blocking Room transaction. invokeSuspend casts holder.value to
 * BankAccountDao, calls its insertAdapter.insert with the entity between beginTransaction and
 * setTransactionSuccessful on the DAO's AppDB, always ends the transaction in finally and returns
 * Unit. invoke gets there by way of a copy from create; nothing suspends.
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

import app.bankaccount.BankAccountEntity;
import app.data.BankAccountDao;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one BankAccountEntity through analytics.insertAdapter; holder.value must be a
 * BankAccountDao whose database is an AppDB
 */
public final class ItemSaveTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectHolder holder;
    public final BankAccountEntity item;

    public ItemSaveTransaction(ObjectHolder objectHolder, BankAccountEntity bankAccountEntity, Continuation continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.item = bankAccountEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 becomes the continuation for create and obj must be a CoroutineScope
        return ((ItemSaveTransaction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // drops the first argument and keeps the same holder and item.
        return new ItemSaveTransaction(this.holder, this.item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BankAccountDao analytics = (BankAccountDao) this.holder.value;
        BankAccountEntity item = this.item;
        AppDB database = (AppDB) analytics.database;
        // Room check against running this blocking transaction from a suspending transaction's
        // context.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            analytics.insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
