package app.report.yearly

/** The yearly list's adapter and row under the names ViewClickAction (kind 9) imports. */
typealias YearlyListAdapter = YearGraphAdapter
typealias YearlyListHolder = SummaryViewHolder
