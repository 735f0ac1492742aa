/*
 * Sends the selected year through the view model's itemsFlow, suspending for as long as emit
 * waits.
 */
package app.report.yearly

import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel

suspend fun YearSelectionCoroutine(
    viewModel: GraphAllYearViewModel,
    selectedYear: Int,
) {
    viewModel.itemsFlow.emit(selectedYear)
}
