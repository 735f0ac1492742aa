package app.purchase;

public enum EntryType2 {
    /**
     * Only two kinds, so switches over it have no third case.
     */
    EXPENSE, INCOME
}
