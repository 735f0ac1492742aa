package app.repository;

import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import app.dailydata.LedgerQueryTask;
import J3.ObjectHolder;

/**
 * entries for one account between two dates, both ends included, with the same joins and
 * idDailyData alias as the other ledger queries
 */
public final class DailyDataByDateRangeQuery extends L5.i implements R5.p_2 {
    public final long startDate;
    public final long endDate;
    public final ObjectHolder holder;
    public final long accountId;

    /**
     * a start after the end matches nothing under BETWEEN
     */
    public DailyDataByDateRangeQuery(ObjectHolder objectHolder, long j, long j2, long j3, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.startDate = j;
        this.endDate = j2;
        this.accountId = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataByDateRangeQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new DailyDataByDateRangeQuery(this.holder, this.startDate, this.endDate, this.accountId, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // there is no ORDER BY, so row order is whatever the database returns, unlike the sibling
        // queries sorted by d.date
        y0.r_2 acquire = y0.r_2.a(3, "SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE (d.date BETWEEN ? AND ?) AND d.accountId = ? AND d.`delete` = 0");
        acquire.p(1, this.startDate);
        acquire.p(2, this.endDate);
        acquire.p(3, this.accountId);
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 0);
        return y0.g_2.a((AppDB) dao.database, strArr, ledgerQueryTask);
    }
}
