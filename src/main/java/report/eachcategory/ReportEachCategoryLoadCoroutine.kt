/*
 * Passes the month and enabled flag straight to the repository's session update, on the caller's
 * dispatcher.
 */
package report.eachcategory

import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel

suspend fun ReportEachCategoryViewModel.shift(
    thisMonth : Long,
    enabled : Boolean
) {
    repository.updateSession(thisMonth, enabled)
}
