package app.repository;

import android.database.Cursor;
import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import J3.ObjectHolder;

public final class BalanceBeforeDateQuery extends L5.i implements R5.p_2 {
    public final long accountId;
    public final long date;
    public final ObjectHolder holder;

    public BalanceBeforeDateQuery(ObjectHolder objectHolder, long j, long j2, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.date = j;
        this.accountId = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BalanceBeforeDateQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        // the constructor takes date before accountId; both are plain longs, so a swap here would
        // still compile
        return new BalanceBeforeDateQuery(this.holder, this.date, this.accountId, continuation);
    }

    @Override
    public final Object h(Object obj) {
        long j;
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // sum of type 1 entries before the date minus the sum of type 0 entries before it
        y0.r_2 acquire = y0.r_2.a(6, "SELECT COALESCE(SUM(money),0) - COALESCE((SELECT SUM(money) FROM daily_data WHERE date < ? AND type = ? AND accountId = ?),0) FROM daily_data WHERE date < ? AND type = ? AND accountId = ? AND `delete` = 0");
        // bindings 1-3 fill the subquery (type 0) and 4-6 the outer query (type 1); date < ? is
        // strict, so entries on the date itself are excluded. Example: type 1 entries 500 and 300
        // and a type 0 entry 200, all earlier, give 600
        acquire.p(1, this.date);
        acquire.p(2, 0);
        acquire.p(3, this.accountId);
        acquire.p(4, this.date);
        acquire.p(5, 1);
        acquire.p(6, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.c();
        Cursor query = K1.g_2.x(database, acquire, false);
        try {
            // an aggregate without GROUP BY yields one row and COALESCE turns empty sums into 0,
            // so no earlier entries gives 0; the fallback covers a cursor with no row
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
