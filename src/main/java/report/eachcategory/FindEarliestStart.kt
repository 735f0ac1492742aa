/*
 * Picks the start of a category report: it looks up, on the IO dispatcher, the category's earliest
 * record from the period three years before the selected day, then starts there or nine months
 * back, depending on the month count between them.
 */
package report.eachcategory

import app.repository.CategoryEarliestDate
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun findEarliestStart(vm: ReportEachCategoryViewModel): Calendar {
    // Cloned so that truncating and shifting leave vm.selectedDate untouched.
    val end = vm.selectedDate.clone() as Calendar
    CalendarUtil.truncateToDay(end)
    end.add(Calendar.YEAR, -3)
    val period = vm.periodOf(end.timeInMillis)

    val categoryId = vm.categoryId
    val accountId = vm.settings.id ?: 0L

    val earliest = withContext(Dispatchers.IO) {
        CategoryEarliestDate(
            vm.holder,
            period.first.toLong(),
            categoryId,
            accountId
        )
    }

    // A zero result counts as no record, so the selected instant is used instead.
    val earliestRaw = if(earliest != 0L) earliest else vm.selectedDate.timeInMillis

    val fiveMonth = vm.selectedDate.clone() as Calendar
    CalendarUtil.truncateToDay(fiveMonth)
    fiveMonth.add(Calendar.MONTH, -9)

    val startCal = if (CalendarUtil.monthsBetween(fiveMonth, earliestRaw) <= 0) {
        vm.calendarAt(earliestRaw)
    } else {
        fiveMonth
    }
    return startCal
}
