/*
 * Chooses which calendar the report should show. It asks the repository for the latest date up to
 * an end bound two years past the view model's calendar. It returns that date as a calendar only
 * when it falls in a later month, and otherwise returns the current calendar instance unchanged.
 */
package report.eachcategory

import app.util2.CalendarUtil
import app.util2.CalendarUtil.Companion.truncateToDay
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

suspend fun ReportEachCategoryViewModel.queryCurrencyTimeZone(): Calendar {
    // The clone keeps the truncation and year shift from altering the view model's own calendar.
    val date = calendar.clone() as Calendar

    CalendarUtil.truncateToDay(date)

    date.add(Calendar.YEAR, 2)

    // The second value of the month range pair is used as the query's end bound.
    val endDate = monthRange(date.timeInMillis).second
    val currencyId = currency.id ?: 0L

    val firstAvailableDate = withContext(Dispatchers.IO) {
        repository.latestDate(endDate, categoryId, currencyId)
    }

    /** use the latest date when it lies in a later month */
    return if ((CalendarUtil.monthsBetween(calendar, firstAvailableDate)) > 0) {
        toCalendar(firstAvailableDate)

    } else {
        calendar
    }
}
