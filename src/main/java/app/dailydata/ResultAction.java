/*
 * Wraps one of the DAO's relation loaders as a Kotlin function: variant 0 passes its
 * LongSparseArray argument to loadBankAccounts and every other variant passes it to
 * loadCategories, both returning Unit. Any other argument type throws ClassCastException.
 */
package app.dailydata;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.collection.LongSparseArray;

public final class ResultAction implements Function1 {
    public final int variant;
    public final DailyDataDao holder;

    public ResultAction(DailyDataDao dailyDataDaoHolder, int variant) {
        this.variant = variant;
        this.holder = dailyDataDaoHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.holder.loadBankAccounts((LongSparseArray) obj);
                return Unit.INSTANCE;
            default:
                this.holder.loadCategories((LongSparseArray) obj);
                return Unit.INSTANCE;
        }
    }
}
