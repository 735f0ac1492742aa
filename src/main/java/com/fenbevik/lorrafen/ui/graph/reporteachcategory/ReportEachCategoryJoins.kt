package com.fenbevik.lorrafen.ui.graph.reporteachcategory

import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import report.eachcategory.ReportCategoryEachMonthModel

/** How the month start moves off non-working days (the account's startDateOfMonthOption). */
val AccountEntity.dayStartType: Int get() = startDateOfMonthOption

/** The fixed cost an entry was posted by, -1 for an entry of its own. */
val DailyDataEntity.repeatId: Long get() = fixedCostId

/** A month bar's axis label. */
val ReportCategoryEachMonthModel.label: String get() = monthLabel

/** The categories a user can switch the report to, and the one selected. */
class CategorySelection {
    var selectedPosition = -1
    val items = ArrayList<CategoryEntity>()
}
