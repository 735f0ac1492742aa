package com.fenbevik.lorrafen.ui.calendar

import android.content.Context
import J3.ObjectHolder
import app.calendar.model.CalendarDay
import app.calendar.state.CalendarTitleCoroutine
import app.calendar.state.LoadWeekdaysCoroutine
import app.calendar.state.RefreshCalendarCoroutine
import app.data.dao.AccountEntity
import app.purchase.AppConstants
import app.support.TypefaceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dailydata.DailyDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import repository.AccountRepository
import java.util.Calendar
import javax.inject.Inject
import app.util2.CalendarUtil

@HiltViewModel
class CalendarViewModel @Inject constructor(
    val settings: AccountRepository,
    val dataSource: ObjectHolder,
    val dailyDataRepository: ObjectHolder,
    @ApplicationContext val context: Context
) : ViewModel() {

    /** The shown month's title, its date range, and whether the previous/next arrows hide. */
    val titleFlow = MutableSharedFlow<String>(replay = 1)
    val rangeLabelFlow = MutableSharedFlow<String>(replay = 1)
    val isEnabledFlow = MutableSharedFlow<Boolean>(replay = 1)
    val isVisibleFlow = MutableSharedFlow<Boolean>(replay = 1)

    var loadJob: Job? = null

    var currentMonth: Calendar = Calendar.getInstance()
    /** Holiday dates (midnight millis), marked in the grid and used by the month-start shifts. */
    val eventDates: ArrayList<Long> = ArrayList()
    var account: AccountEntity = AppConstants.defaultAccount
    var maxMonthOffset: Int = 948
    var monthOffset: Int = 0
    var calendarType: Int = 948
    var calendarMode: Int = 0
    val days = ArrayList<CalendarDay>()
    val daysFlow = MutableSharedFlow<List<CalendarDay>>(replay = 1)
    val weekdays = MutableSharedFlow<List<Int>>(replay = 1)
    /** The shown range's entries and the book's currency, for the list under the grid. */
    val dailyItemsFlow = MutableSharedFlow<Pair<List<DailyDataItem>, Int>>(replay = 1)

    init {
        // Holidays are loaded synchronously, so eventDates is filled before the launched refresh
        // runs.
        eventDates.addAll(loadAll())

        viewModelScope.launch {
            RefreshCalendarCoroutine(this@CalendarViewModel).run()
        }
    }

    /** The stored holiday dates. */
    fun loadAll(): List<Long> = TypefaceHelper.parseTimestamps(settings.getTimestamps())

    /** The selected account book, each time the books change. */
    fun observeSelectedAccount(): Flow<AccountEntity?> =
        kotlinx.coroutines.flow.flow { emitAll(dataSource.getAccounts()) }.map { list -> list.firstOrNull { it.selected == 1 } }

    /** Rebuilds the weekday header row. */
    fun reload() {
        viewModelScope.launch {
            LoadWeekdaysCoroutine(this@CalendarViewModel).run()
        }
    }

    /** Rebuilds the title, the arrows and the grid of the current month. */
    fun refresh() {
        viewModelScope.launch {
            calendarMode = resolveCalendarMode()
            CalendarTitleCoroutine.updateCalendarTitle(this@CalendarViewModel)
        }
    }

    /** The shown month's page: months since January 2000, kept in monthOffset. */
    fun resolveCalendarMode(): Int {
        monthOffset = getSelectedMonth()
        return monthOffset
    }

    /** The shown range's totals, for the list's totals row. */
    fun hasDailyData(items: List<DailyDataItem>): Pair<Long?, Long?> = calculateAmounts(items)

    /**
     * Sums are null when no item of that type is present, so "no entries" differs from 0. Items
     * whose category is null or of another type are skipped. A null money value still adds 0 and
     * makes that total non-null.
     */
    fun calculateAmounts(listDailyData: List<DailyDataItem>): Pair<Long?, Long?> {
        var totalExpense: Long? = null
        var totalIncome: Long? = null
        for (item in listDailyData) {
            val amount = item.dataDaily?.money ?: 0L
            // category type 0 is expense, 1 is income
            when (item.category?.type) {
                0 -> {
                    if (totalExpense == null) totalExpense = 0L
                    totalExpense += amount
                }

                1 -> {
                    if (totalIncome == null) totalIncome = 0L
                    totalIncome += amount
                }
            }
        }
        // Expense is returned negated. For example, expenses 300 and 200 with no income give
        // Pair(-500, null).
        return Pair(totalExpense?.let { -it }, totalIncome)
    }

    fun getSelectedMonth(): Int {
        val anchor = Calendar.getInstance().apply {
            set(2000, Calendar.JANUARY, 1)
            CalendarUtil.truncateToDay(this)
        }
        // Months are counted by monthsUntil from 1 January 2000 at midnight to currentCalendar.
        val monthsElapsed = CalendarUtil.monthsBetween(anchor, currentMonth.timeInMillis)
        // When dayStartMonth is in 2..26, the result is one higher than the raw month count.
        return if (account.dayStartMonth in 2..26) {
            monthsElapsed + 1
        } else {
            monthsElapsed
        }
    }

}
