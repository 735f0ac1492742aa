package app.repository;

import android.database.Cursor;
import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import J3.ObjectHolder;

/**
 * latest date on or before the given date for one category and account, or 0 when none matches
 */
public final class LatestDateQuery extends L5.i implements R5.p_2 {
    public final long accountId;
    public final long categoryId;
    public final long date;
    public final ObjectHolder holder;

    /**
     * constructor order is date, categoryId, accountId, matching the bindings below
     */
    public LatestDateQuery(ObjectHolder objectHolder, long j, long j2, long j3, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.date = j;
        this.categoryId = j2;
        this.accountId = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LatestDateQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new LatestDateQuery(this.holder, this.date, this.categoryId, this.accountId, continuation);
    }

    @Override
    public final Object h(Object obj) {
        long j;
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        // newest first and only the first row is read, with date <= ? inclusive: entries on 5, 9
        // and 12 with date 10 give 9
        y0.r_2 acquire = y0.r_2.a(3, "SELECT date FROM daily_data WHERE date <= ? AND categoryId = ? AND accountId = ? AND `delete` = 0 ORDER by date DESC");
        acquire.p(1, this.date);
        acquire.p(2, this.categoryId);
        acquire.p(3, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.c();
        Cursor query = K1.g_2.x(database, acquire, false);
        try {
            if (query.moveToFirst()) {
                j = query.getLong(0);
                query.close();
                acquire.q();
                return new Long(j);
            }
            // an empty result gives 0, which callers cannot tell apart from a stored date of 0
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
