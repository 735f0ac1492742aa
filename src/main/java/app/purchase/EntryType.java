package app.purchase;

import android.content.Context;

import com.fenbevik.lorrafen.R;

public enum EntryType {
    /**
     * Only two kinds, so switches over it have no third case.
     */
    EXPENSE(R.string.expense), INCOME(R.string.income);

    private final int labelRes;

    EntryType(int labelRes) {
        this.labelRes = labelRes;
    }

    /** The shown name of the kind, 支出 or 収入. */
    public String label(Context context) {
        return context.getString(labelRes);
    }
}
