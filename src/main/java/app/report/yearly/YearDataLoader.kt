/*
 * Splits the loaded daily records into fiscal-year ranges and stores them on
 * GraphAllYearViewModel, then publishes the year list from the main dispatcher. YearDataLoader
 * fills dates, listOfDate and itemsByDate, whose keys come from a count that starts at 1.
 * previousCalendar carries the range of the last record between iterations, and
 * loadYearsInBackground then turns listOfDate into the emitted year list.
 */
package app.report.yearly

import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YearDataLoader(
    dailyData: List<DailyDataEntity>,
    viewModel: GraphAllYearViewModel,
    currentAccount: AccountEntity,
    previousCalendar: Ref.ObjectRef<Any?>,
) {
    viewModel.dates.clear()
    val itemsByDate = viewModel.itemsByDate
    val accountIds = viewModel.accountIds
    // With no records, one entry for the current fiscal year is stored under key 1, so there is
    // still one year page.
    if (dailyData.isEmpty()) {
        viewModel.hasLoaded = false
        viewModel.monthCount = 1
        viewModel.listOfDate.clear()
        val defaultRange = CalendarUtil.currentFiscalYearRange(
            currentAccount.monthStartYear,
            currentAccount.dayStartMonth,
            currentAccount.startDateOfMonthOption,
            accountIds,
        )
        viewModel.monthCount.let { month ->
            itemsByDate[month] = defaultRange
            viewModel.listOfDate.add(
                CalendarUtil.getYearForDate(defaultRange.first, currentAccount, accountIds),
            )
        }
    } else {
        viewModel.hasLoaded = true
        viewModel.dates.addAll(dailyData)
        viewModel.monthCount = 0
        viewModel.listOfDate.clear()
        viewModel.dates.forEachIndexed { index, data ->
            if (index == 0 || data.date > (previousCalendar.element as Pair<Long, Long>).second) {
                val newCalendar =
                    CalendarUtil.containingFiscalYearRange(data.date, currentAccount, accountIds)
                previousCalendar.element = newCalendar
                viewModel.monthCount++
                viewModel.listOfDate.add(
                    CalendarUtil.getYearForDate(newCalendar.first, currentAccount, accountIds),
                )
                // monthCount was just incremented, so keys run 1, 2, 3 in the order the ranges are
                // found.
                viewModel.monthCount.let { month ->
                    itemsByDate[month] = previousCalendar.element as Pair<Long, Long>
                }
            }
        }
    }
    // The flow emissions in loadYearsInBackground run on the main dispatcher.
    withContext(Dispatchers.Main) { loadYearsInBackground(viewModel) }
}

/**
 * Publishes the fiscal years YearDataLoader found: they become the year list and count the pages
 * read, yearsFlow gets a copy, and titleFlow the year the pager opens on.
 */
suspend fun loadYearsInBackground(viewModel: GraphAllYearViewModel) {
    viewModel.yearList.clear()
    viewModel.yearList.addAll(viewModel.listOfDate)
    viewModel.yearCount = viewModel.yearList.size
    viewModel.yearsFlow.emit(viewModel.yearList.toList())
    viewModel.yearList.getOrNull(viewModel.resolveIndex())?.let { viewModel.titleFlow.emit(it) }
}
