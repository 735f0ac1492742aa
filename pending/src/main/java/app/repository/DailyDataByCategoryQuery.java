package app.repository;

import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import app.dailydata.LedgerQueryTask;
import J3.ObjectHolder;

/**
 * entries for one category within an inclusive date range, oldest first
 */
public final class DailyDataByCategoryQuery extends L5.i implements R5.p_2 {
    public final Long accountId;
    public final long categoryId;
    public final long endDate;
    public final ObjectHolder holder;
    public final long startDate;

    public DailyDataByCategoryQuery(ObjectHolder objectHolder, Long l, long j, long j2, long j3, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = l;
        this.categoryId = j;
        this.startDate = j2;
        this.endDate = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataByCategoryQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        // constructor order is accountId, categoryId, startDate, endDate; the three longs would
        // compile in any order
        return new DailyDataByCategoryQuery(this.holder, this.accountId, this.categoryId, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // c.id = ? in the WHERE drops entries with no matching category, so the LEFT JOIN to
        // category acts as an inner join here. BETWEEN includes both ends: startDate 100 and
        // endDate 200 match dates 100 and 200
        y0.r_2 acquire = y0.r_2.a(4, "SELECT d.id as idDailyData, d.*, c.*, b.*, f.title as titleFixedCost FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id LEFT JOIN fixed_cost f ON d.fixedCostId = f.id WHERE (d.date BETWEEN ? AND ?) AND d.accountId = ? and c.id = ? AND d.`delete` = 0 ORDER BY d.date ASC");
        acquire.p(1, this.startDate);
        acquire.p(2, this.endDate);
        Long l = this.accountId;
        // a null accountId binds NULL, and d.accountId = NULL is never true in SQL, so that call
        // yields no rows
        if (l == null) {
            acquire.x(3);
        } else {
            acquire.p(3, l.longValue());
        }
        acquire.p(4, this.categoryId);
        String[] strArr = {"category", "bank_account", "daily_data", "fixed_cost"};
        LedgerQueryTask ledgerQueryTask = new LedgerQueryTask(dao, acquire, 3);
        return y0.g_2.a((AppDB) dao.database, strArr, ledgerQueryTask);
    }
}
