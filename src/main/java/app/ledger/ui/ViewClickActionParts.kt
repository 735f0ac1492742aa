package app.ledger.ui

import androidx.lifecycle.ViewModelProvider
import app.calendar.state.CalendarAdapter
import app.graph.GraphListAdapter
import app.report.balanceforward.YearPickerDialogFragment
import app.report.yearly.GraphEachYearFragment
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel

/**
 * What GraphListAdapter's row click reaches (ViewClickAction kinds 1 and 7): the year picker dialog
 * that the adapter is given as its settings, or else the adapter's onItemClick.
 */
internal val GraphListAdapter.listener: Any?
    get() = settings as? YearPickerDialogFragment ?: onItemClick

/** CalendarAdapter's list-mode click callback (it keeps it in selectedPosition). */
internal val CalendarAdapter.onItemClick: Any?
    get() = selectedPosition

/** The year view model the yearly screens share with their activity (ViewClickAction kind 10). */
internal fun GraphEachYearFragment.getGraphAllYearViewModel(): GraphAllYearViewModel =
    ViewModelProvider(requireActivity())[GraphAllYearViewModel::class.java]

/** The annual category report's view model (ViewClickAction kind 8). */
internal fun CategoryYearFragment.getCategoryAllYearViewModel(): CategoryAllYearViewModel = viewModel

/** Selects the year at [index] of the report's year list (ViewClickAction kind 8). */
internal fun CategoryAllYearViewModel.selectYearIndex(index: Int) {
    yearIndex = index
}
