package report.eachcategory

import J3.ObjectHolder
import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The last month of the report: the latest entry's month when later than the selected one (queryCurrencyTimeZone). */
suspend fun findLatestEnd(vm: ReportEachCategoryViewModel): Calendar = vm.queryCurrencyTimeZone()

/** The daily data holder's queries under the names the report's coroutines call. */
suspend fun ObjectHolder.latestDate(date: Long, categoryId: Long, accountId: Long): Long =
    getLatestDate(date, categoryId, accountId)

suspend fun ObjectHolder.dailyDataByCategory(accountId: Long, categoryId: Long, startDate: Long, endDate: Long): Flow<List<DailyDataItem>> =
    getDailyDataByCategory(accountId, categoryId, startDate, endDate)

/** Deletes the entry [id]: one of a fixed cost ([softDelete]) is only marked deleted, as the calendar does. */
suspend fun ObjectHolder.updateSession(id: Long, softDelete: Boolean) {
    if (softDelete) softDelete(id) else deleteDailyData(id)
}

/** Collects the category read by loadCategoryById (kind 1) and hands it to the screen. */
class CategoryCollector(private val vm: ReportEachCategoryViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 1) vm.categoryEvents.emit(value as CategoryEntity?)
    }
}

/** Collects the entries of the selected month (kind 0) and hands them to the screen's list. */
class ReportEachCategoryCollector(private val vm: ReportEachCategoryViewModel, private val kind: Int) : FlowCollector<List<DailyDataItem>> {
    override suspend fun emit(value: List<DailyDataItem>) {
        if (kind == 0) vm.reportEvents.emit(value)
    }
}

/**
 * The job FragmentReloadAction starts for a swiped entry of this screen: deletes the entry [id]
 * ([softDelete] for a fixed cost's entry) through shift.
 */
class ReportEachCategoryLoadCoroutine(
    private val viewModel: ReportEachCategoryViewModel,
    private val id: Long,
    private val softDelete: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.shift(id, softDelete)
    }
}
