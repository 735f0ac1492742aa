package app.repository;

import android.database.Cursor;
import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import app.dailydata.DailyDataEntity;
import app.dailydata.DailyDataWithCategoryBank;
import J3.ObjectHolder;

import java.util.ArrayList;

/**
 * one-shot read of an account's entries with category and bank account names; builds and returns
 * the list here instead of going through y0.g_2.a
 */
public final class DailyDataListQuery extends L5.i implements R5.p_2 {
    public final long accountId;
    public final ObjectHolder holder;

    public DailyDataListQuery(ObjectHolder objectHolder, long j, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.accountId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DailyDataListQuery) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new DailyDataListQuery(this.holder, this.accountId, continuation);
    }

    @Override
    public final Object h(Object obj) {
        ArrayList arrayList;
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        dao.getClass();
        y0.r_2 acquire = y0.r_2.a(1, "SELECT d.*, c.name as categoryName, b.name as bankAccountName FROM daily_data d LEFT JOIN category c ON d.categoryId = c.id LEFT JOIN bank_account b ON d.bankAccountId = b.id WHERE d.accountId = ? AND d.`delete` = 0 ORDER BY d.date ASC");
        acquire.p(1, this.accountId);
        AppDB database = (AppDB) dao.database;
        database.c();
        Cursor query = K1.g_2.x(database, acquire, false);
        try {
            // columns are looked up by name, so the aliases categoryName and bankAccountName in
            // the SQL must stay as written
            int columnIndexOrThrow = J5.g_2.n(query, "id");
            int columnIndexOrThrow2 = J5.g_2.n(query, "date");
            int columnIndexOrThrow3 = J5.g_2.n(query, "money");
            int columnIndexOrThrow4 = J5.g_2.n(query, "memo");
            int columnIndexOrThrow5 = J5.g_2.n(query, "categoryId");
            int columnIndexOrThrow6 = J5.g_2.n(query, "bankAccountId");
            int columnIndexOrThrow7 = J5.g_2.n(query, "accountId");
            int columnIndexOrThrow8 = J5.g_2.n(query, "type");
            int columnIndexOrThrow9 = J5.g_2.n(query, "fixedCostId");
            int columnIndexOrThrow10 = J5.g_2.n(query, "delete");
            int columnIndexOrThrow11 = J5.g_2.n(query, "categoryName");
            int columnIndexOrThrow12 = J5.g_2.n(query, "bankAccountName");
            // presized to the row count; an account with no rows gives an empty list, not null
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // the two names can be NULL because of the LEFT JOINs: an entry whose categoryId
                // or bankAccountId matches no row still appears
                String string = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                // only id and the two names are null-checked; the other columns are read directly
                // and must stay in the DailyDataEntity constructor order: id, date, money, memo,
                // categoryId, bankAccountId, accountId, type, fixedCostId, delete
                Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                DailyDataEntity dailyDataEntity = new DailyDataEntity(valueOf, query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10));
                arrayList.add(new DailyDataWithCategoryBank(dailyDataEntity, string, string2));
            }
        } finally {
            // cursor and acquire are released on every path; on a throw, arrayList is never
            // returned
            query.close();
            acquire.q();
        }
        return arrayList;
    }
}
