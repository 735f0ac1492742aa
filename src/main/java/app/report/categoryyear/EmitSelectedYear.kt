/*
 * Pushes the chosen year into the view model's `yearFlow`, suspending until emitted.
 */
package app.report.categoryyear

import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel

suspend fun CategoryAllYearViewModel.emitSelectedYear(year: Int) {
    yearFlow.emit(year)
}
