package app.repository;

import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import app.dailydata.LedgerQueryTask;
import J3.ObjectHolder;

/**
 * joined ledger rows for one account, oldest date first; rows whose delete column is not 0 are
 * left out
 */
public final class DailyDataWithJoinsQuery extends L5.i implements R5.p_2 {
    public final long accountId;
    public final ObjectHolder holder;

    public DailyDataWithJoinsQuery(ObjectHolder objectHolder, long j, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataWithJoinsQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new DailyDataWithJoinsQuery(this.holder, this.accountId, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // d.id is aliased to idDailyData because c.* and b.* also bring in an id column; LEFT JOIN
        // keeps entries with no matching category, bank account or fixed cost, with those columns
        // NULL
        y0.r_2 acquire = y0.r_2.a(1, "SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE d.accountId = ? AND d.`delete` = 0 ORDER BY d.date ASC");
        acquire.p(1, this.accountId);
        // all four joined tables are listed, so a change to any of them reruns the query
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 2);
        return y0.g_2.a((AppDB) dao.database, strArr, ledgerQueryTask);
    }
}
