package app.repository;

import app.data.dao.AccountDaoHolder;
import app.data.dao.QueryCallable;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * builds the account list query and returns what y0.g_2.a gives back, not a list read here
 */
public final class AccountListQuery extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;

    public AccountListQuery(ObjectHolder objectHolder, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountListQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new AccountListQuery(this.holder, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        AccountDaoHolder dao = (AccountDaoHolder) this.holder.value;
        // getClass() throws NullPointerException when holder.value is null, before any SQL is
        // prepared
        dao.getClass();
        y0.r_2 acquire = y0.r_2.a(0, "select * from account");
        // keep this in step with the tables the SQL reads; a table left out would not trigger a
        // rerun
        String[] strArr = {"account"};
        QueryCallable queryCallable = new QueryCallable(dao, acquire, 1);
        // observes the listed tables and reruns the query on change
        return y0.g_2.a((AppDB) dao.database, strArr, queryCallable);
    }
}
