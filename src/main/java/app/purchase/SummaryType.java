/*
 * Three summary kinds, each keeping only a title string resource id in titleRes.
 */
package app.purchase;

public enum SummaryType {
    EXPENSE(0, 2131886302),
    INCOME(1, 2131886344),
    TOTAL(2, 2131886695);
    public final int titleRes;

    SummaryType(final int tabIndex, final int titleRes) {
        this.titleRes = titleRes;
    }
}
