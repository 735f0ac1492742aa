package app.repository;

import app.bankaccount.BankAccountEntity;
import app.bankaccount.FirebaseAnalyticsWrapper;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one BankAccountEntity through analytics.insertAdapter; holder.value must be a
 * FirebaseAnalyticsWrapper whose database is an AppDB
 */
public final class ItemSaveTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final BankAccountEntity item;

    public ItemSaveTransaction(ObjectHolder objectHolder, BankAccountEntity bankAccountEntity, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.item = bankAccountEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 becomes the continuation for b and obj must be a b6.w_2
        return ((ItemSaveTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new ItemSaveTransaction(this.holder, this.item, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        FirebaseAnalyticsWrapper analytics = (FirebaseAnalyticsWrapper) this.holder.value;
        BankAccountEntity item = this.item;
        AppDB database = (AppDB) analytics.database;
        database.c();
        database.e();
        try {
            ((A4.a) analytics.insertAdapter).t(item);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
