/*
 * Builds one category's totals per month and emits them to the view model's results state.
 * findEarliestStart and findLatestEnd fix the span, and the first cycle comes from the account's
 * month-start settings. For each month, the sum over the current cycle is queried on the IO
 * dispatcher and labelled, then the cycle is rolled forward.
 */
package report.eachcategory

import app.repository.CategorySumQuery
import app.util.toCalendar
import app.util2.CalendarUtil
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadReportEachCategory(vm: ReportEachCategoryViewModel, selectedDate: Calendar) {
    CalendarUtil.truncateToDay(selectedDate)
    vm.selectedDate = selectedDate

    val startCal = withContext(vm.viewModelScope.coroutineContext) { findEarliestStart(vm) }
    val endCal = withContext(vm.viewModelScope.coroutineContext) { findLatestEnd(vm) }

    val earliestRaw = startCal.timeInMillis

    // Compute the first month's period from the settings
    val earliestCal = earliestRaw.toCalendar()
    val (curStartMs, curEndMs) = CalendarUtil.monthRange(
        vm.settings.dayStartMonth,
        vm.settings.startDateOfMonthOption,
        earliestCal,
        vm.filteredDates
    )
    val cycleStart = curStartMs.toCalendar()
    val cycleEnd = curEndMs.toCalendar()
    val selectedTimeInMillis = endCal.timeInMillis

    val workingDays = vm.filteredDates.filter { it <= selectedTimeInMillis && earliestRaw <= it }.toMutableList()

    val nMonths = CalendarUtil.monthsBetween(startCal, selectedTimeInMillis)

    val results = mutableListOf<ReportCategoryEachMonthModel>()

    // The range is inclusive, so when monthsBetween returns n the list holds n + 1 entries.
    for (month in 0..nMonths) {
        val categoryId = vm.categoryId
        val accountId = vm.settings.id ?: 0L
        val result = withContext(Dispatchers.IO) {
            vm.holder.getCategorySum(categoryId, accountId, cycleStart.timeInMillis, cycleEnd.timeInMillis)
        }

        val calStart = startCal.timeInMillis.toCalendar()
        // January entries use their own label format string.
        val jan = calStart.get(Calendar.MONTH) == Calendar.JANUARY
        val monthLabels = if(jan) R.string.monthDisplayFormatJan else R.string.monthDisplayFormat
        val format = vm.context.getString(monthLabels)
        val item = ReportCategoryEachMonthModel(
            cycleStart.timeInMillis,
            cycleEnd.timeInMillis,
            CalendarUtil.formatCalendar(calStart, format),
            result
        )

        results.add(item)

        // startCal drives the labels, and cycleStart is rebuilt from it so the cycle boundary
        // follows the label month.
        startCal.add(Calendar.MONTH, 1)
        cycleStart.timeInMillis = startCal.timeInMillis
        // When the month-start day is below 27, the boundary moves one month further before its
        // day is set.
        if (vm.settings.dayStartMonth < 27) {
            cycleStart.add(Calendar.MONTH, 1)
        }

        // Set day to vm.settings.dayStartMonth, clamped to month max
        val maxDay = cycleStart.getActualMaximum(Calendar.DAY_OF_MONTH)
        // For example, a start day of 31 in a 30-day April gives day 30.
        cycleStart.set(Calendar.DAY_OF_MONTH, minOf(vm.settings.dayStartMonth, maxDay))

        CalendarUtil.skipNonWorkingDays(cycleStart, vm.settings.startDateOfMonthOption, vm.filteredDates)

        // Set end = start - 1 day
        cycleStart.add(Calendar.DAY_OF_MONTH, -1)

        // Set previous end = end
        val previousEnd = cycleEnd.timeInMillis
        // The day before the new boundary becomes this cycle's end, while previousEnd keeps the
        // old end to seed the start.
        cycleEnd.timeInMillis = cycleStart.timeInMillis

        // Set start = previous end + 1 day
        cycleStart.timeInMillis = previousEnd
        // Each cycle therefore begins the day after the previous one ended.
        cycleStart.add(Calendar.DAY_OF_MONTH, 1)

        workingDays.removeAll {
            cycleEnd.timeInMillis < it
        }
    }

    // Results are emitted once, after every month has been queried.
    vm.resultsState.emit(results)
}
