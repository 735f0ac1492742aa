package report

import report.eachcategory.ReportCategoryEachMonthModel

/** One month bar of a category's report: the month models the chart is built from. */
typealias ReportCategoryGraphData = ReportCategoryEachMonthModel
