package app.repository;

import app.data.dao.AccountDaoHolder;
import app.data.dao.AccountEntity;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one AccountEntity through dao.accountReplaceAdapter; holder.value must be an
 * AccountDaoHolder
 */
public final class ItemInsertTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final AccountEntity account;

    public ItemInsertTransaction(ObjectHolder objectHolder, AccountEntity accountEntity, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.account = accountEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is passed to b as the continuation and obj is cast to b6.w_2, so the two must not
        // be swapped
        return ((ItemInsertTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new ItemInsertTransaction(this.holder, this.account, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        AccountDaoHolder dao = (AccountDaoHolder) this.holder.value;
        AccountEntity account = this.account;
        AppDB database = (AppDB) dao.database;
        database.c();
        database.e();
        try {
            ((A4.b_2) dao.accountReplaceAdapter).q(account);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
