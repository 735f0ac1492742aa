package app.report.allyear

/** The yearly report screen under the name ViewClickAction (kind 6) imports. */
typealias GraphAllYearFragment = com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearFragment

/** A year row of the year picker's list (GraphListAdapter's number rows), as ViewClickAction (kind 7) imports it. */
typealias YearListHolder = app.report.balanceforward.BalanceForwardTotalHolder
