package app.graph

/**
 * A period's totals for the report boxes: income and expense totals, the balance carried in
 * (balance before the period plus the initial balance), the account's currency and whether its
 * balance is shown.
 */
class ReportAllTimeSetting {
    var currency: Int = 0
    var isBalanceVisible: Boolean = true
    var incomeTotal: Long = 0
    var expenseTotal: Long = 0
    var balance: Long = 0

    // the all-time report's names for the same totals and the balance carried in
    var totalIncome: Long get() = incomeTotal; set(value) { incomeTotal = value }
    var totalExpense: Long get() = expenseTotal; set(value) { expenseTotal = value }
    var carriedBalance: Long get() = balance; set(value) { balance = value }
}
