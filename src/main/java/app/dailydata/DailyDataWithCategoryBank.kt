/*
 * Joins a daily record with its category and bank account names, either possibly null.
 */
package app.dailydata

data class DailyDataWithCategoryBank(
    val dataDaily: DailyDataEntity,
    val categoryName: String?,
    val bankAccountName: String?
)
