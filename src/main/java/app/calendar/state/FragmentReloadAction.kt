package app.calendar.state

import androidx.lifecycle.viewModelScope
import app.dailydata.DailyDataItem
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import kotlin.jvm.internal.Lambda
import app.coroutines.CoroutineLauncher
import report.eachcategory.ReportEachCategoryLoadCoroutine

/**
 * Clears the swiped row of the fragment's list adapter and starts the view model job for [event].
 * @property fragment fragment whose view model runs the job.
 * @property event item whose id is handed to the job.
 * @property reload flag handed to the job.
 * @property kind 0 calendar, otherwise report per category.
 */
class FragmentReloadAction(
    val fragment: ThemedFragment,
    val event: DailyDataItem,
    val reload: Boolean,
    val kind:Int
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Swipe state is cleared at once; the job itself runs in the view model's scope and is
     * cancelled when that view model is cleared.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val calendarFragment = fragment as CalendarFragment
                calendarFragment.listDataAdapter.swipedPosition = -1
                val viewModel = calendarFragment.calendarViewModel
                // Only the item's id reaches the job, not the item itself.
                val adapterId = event.idDailyData

                CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, FetchEventsCoroutine(viewModel, adapterId, reload, null), 3)
            }
            else -> {
                val reportEachCategoryFragment = fragment as ReportEachCategoryFragment
                reportEachCategoryFragment.listDataAdapter.swipedPosition = -1
                val viewModel = reportEachCategoryFragment.calendarViewModel
                val adapterId = event.idDailyData

                CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, ReportEachCategoryLoadCoroutine(viewModel, adapterId, reload, null), 3)
            }
        }
    }
}
