package app.report.categoryyear

/** The annual category report screen under the name ViewClickAction (kind 8) imports. */
typealias CategoryAllYearFragment = com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment
