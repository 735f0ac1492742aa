package app.repository;

import com.fenbevik.lorrafen.data.database.AppDB;
import app.dailydata.DailyDataDaoHolder;
import app.dailydata.DailyDataEntity;
import J3.ObjectHolder;

/**
 * writes one DailyDataEntity through dao.updateAdapter; holder.value must be a DailyDataDaoHolder
 */
public final class DailyDataInsertTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final DailyDataEntity dailyData;

    public DailyDataInsertTransaction(ObjectHolder objectHolder, DailyDataEntity dailyDataEntity, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.dailyData = dailyDataEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is passed to b as the continuation and obj must be a b6.w_2
        return ((DailyDataInsertTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new DailyDataInsertTransaction(this.holder, this.dailyData, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        DailyDataDaoHolder dao = (DailyDataDaoHolder) this.holder.value;
        DailyDataEntity dailyData = this.dailyData;
        AppDB database = (AppDB) dao.database;
        database.c();
        database.e();
        try {
            ((A4.b_2) dao.updateAdapter).q(dailyData);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
