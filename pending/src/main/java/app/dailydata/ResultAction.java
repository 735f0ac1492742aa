package app.dailydata;

import F5.y_2;

import R5.l_2;

import app.support.LongKeyMap;

/**
 * Hands the key map to the holder. Variant 0 loads bank accounts and every other variant loads
 * categories, so the map passed in must be keyed by ids of that kind.
 */
public final class ResultAction implements l_2 {
    public final int variant;
    public final DailyDataDaoHolder holder;

    public ResultAction(DailyDataDaoHolder dailyDataDaoHolder, int variant) {
        this.variant = variant;
        this.holder = dailyDataDaoHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.holder.loadBankAccounts((LongKeyMap) obj);
                return y_2.a;
            default:
                this.holder.loadCategories((LongKeyMap) obj);
                return y_2.a;
        }
    }
}
