package app.repository;

import android.database.Cursor;
import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import J3.ObjectHolder;

/**
 * total money for one category and account between two dates, both ends included
 */
public final class CategorySumQuery extends L5.i implements R5.p_2 {
    public final long accountId;
    public final long categoryId;
    public final long endDate;
    public final ObjectHolder holder;
    public final long startDate;

    /**
     * the constructor takes categoryId before accountId, while the SQL binds categoryId third and
     * accountId fourth; three longs swap silently
     */
    public CategorySumQuery(ObjectHolder objectHolder, long j, long j2, long j3, long j4, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.categoryId = j;
        this.accountId = j2;
        this.startDate = j3;
        this.endDate = j4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategorySumQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new CategorySumQuery(this.holder, this.categoryId, this.accountId, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object h(Object obj) {
        long j;
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // no COALESCE here, so with no matching rows SUM yields NULL rather than 0. Example:
        // entries of 1200 and 800 in range give 2000
        y0.r_2 acquire = y0.r_2.a(4, "SELECT SUM(money) FROM daily_data WHERE (date BETWEEN ? AND ?) AND categoryId =? AND accountId =? AND `delete` = 0");
        acquire.p(1, this.startDate);
        acquire.p(2, this.endDate);
        acquire.p(3, this.categoryId);
        acquire.p(4, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.c();
        Cursor query = K1.g_2.x(database, acquire, false);
        try {
            // the 0 fallback covers a cursor with no row; cursor and acquire are released on each
            // path, including a throw
            if (query.moveToFirst()) {
                j = query.getLong(0);
                query.close();
                acquire.q();
                return new Long(j);
            }
            j = 0;
            query.close();
            acquire.q();
            return new Long(j);
        } catch (Throwable th) {
            query.close();
            acquire.q();
            throw th;
        }
    }
}
