/*
 * Kinds of list rows: data, time headers and month summaries.
 */
package app.purchase;

public enum ListItemType {
    DATA, HEADER_TIME, MONTH_SUMMARY
}
