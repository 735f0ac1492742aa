/*
 * Data categories in fixed order, with None first at ordinal 0.
 */
package app.purchase;

public enum DataCategory {None, DailyData, Category, Memo, FixedCost, BankAccount, Account}
