package app.data.dao

/**
 * A category with its total for the shown period. Only the members that
 * AppUtils.formatPercentages uses: the amount in and the two display texts out.
 */
class CategoryEntity(var amount: Long = 0) {
    var percentText: String = ""
    var amountText: String = ""
}
