/*
 * Two orderings for lists: category order or money amount.
 */
package app.purchase;

public enum SortOrder {
    CATEGORY_ORDER, MONEY_ORDER
}
