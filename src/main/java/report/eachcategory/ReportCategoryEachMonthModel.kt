/*
 * Holds one bar of the monthly chart: its month bounds, display label and summed amount.
 */
package report.eachcategory

data class ReportCategoryEachMonthModel(
    var startMonth : Long,
    var endMonth : Long,
    var monthLabel: String,
    var totalAmount: Long
)
