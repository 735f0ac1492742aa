package app.report.yearly

/** The yearly report's month rows under the names the row click (ViewClickAction kind 9) reads. */
typealias YearlyListAdapter = YearGraphAdapter
typealias YearlyListHolder = SummaryViewHolder
