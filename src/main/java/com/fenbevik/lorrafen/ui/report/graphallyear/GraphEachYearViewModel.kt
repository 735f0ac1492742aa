/*
 * Builds one year of period start times for the yearly chart and holds each period's expense,
 * income and total, keyed by period start. loadMonths walks twelve periods forward from
 * dateRange.first, resets the three maps with null entries for each period and records each
 * clamped period start in months. putMonthValues then fills in a period's two values and their
 * difference. The trailing members are other names for the same data.
 */
package com.fenbevik.lorrafen.ui.report.graphallyear

import androidx.lifecycle.ViewModel
import app.util2.CalendarUtil
import app.purchase.AppConstants
import J3.ObjectHolder
import java.util.Calendar
import parser.parseTimestamps
import repository.AccountRepository
import app.util.toCalendar
import app.dailydata.DailyDataEntity

class GraphEachYearViewModel(
    accountRepository: AccountRepository,
    settings: ObjectHolder
) : ViewModel() {

    val monthItems = arrayListOf<Int>()
    var dateRange: Pair<Long, Long> = Pair(0L, 0L)
    var account = AppConstants.defaultAccount
    private val accountIds = arrayListOf<Long>()
    private val startValues = linkedMapOf<Long, Long?>()
    private val endValues = linkedMapOf<Long, Long?>()
    private val diffValues = linkedMapOf<Long, Long?>()
    val months = arrayListOf<Long>()

    init {
        accountIds.addAll(accountRepository.getTimestamps().parseTimestamps())
    }
    fun putMonthValues(
        month: Long,
        startOfMonth: Long?,
        startOfNextMonth: Long?
    ) {
        startValues[month] = startOfMonth
        endValues[month] = startOfNextMonth
        // Examples: expense 500 and income 800 give 300; only income 800 gives 800; only expense
        // 500 gives -500; both null gives 0.
        diffValues[month] = when {
            startOfMonth != null && startOfNextMonth != null ->
                startOfNextMonth - startOfMonth
            startOfMonth == null -> startOfNextMonth ?: 0L
            else -> -startOfMonth
        }
    }

    fun loadMonths() {
        // Clears all four collections first, so a repeated call replaces the year rather than
        // appending to it.
        months.clear()
        startValues.clear(); endValues.clear(); diffValues.clear()
        val cursor = Calendar.getInstance().apply {
            CalendarUtil.truncateToDay(this)
            timeInMillis = dateRange.first
        }

        repeat(12) {
            val real = CalendarUtil.containingMonthRange(cursor.timeInMillis, account, accountIds)

            val current = real.first.toCalendar()
            // The cursor jumps to the end of the found period, and the one-day step at the end of
            // each pass moves it into the next period.
            cursor.timeInMillis = real.second

            // Null placeholders keep the linked maps in period order before any values are put.
            startValues[current.timeInMillis] = null
            endValues[current.timeInMillis] = null
            diffValues[current.timeInMillis] = null

            // months holds clampToRange's result from the account's start-day settings, which need
            // not equal the map key real.first.
            months.add(
                CalendarUtil.clampToRange(
                    account.dayStartMonth,
                    account.startDateOfMonthOption,
                    current,
                    accountIds
                ).timeInMillis
            )
            cursor.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // The yearly chart page's names for the members above: the year's range, its periods'
    // expense (start), income (end) and total (their difference), and the stored holidays.
    /** The year's entries, in date order. */
    val transactions = ArrayList<DailyDataEntity>()
    /**
     * Shares the dateRange field; set it before calling calculateMonthly, since loadMonths starts
     * from its first value.
     */
    var yearRange: Pair<Long, Long>
        get() = dateRange
        set(value) { dateRange = value }
    val expenseMap get() = startValues
    val incomeMap get() = endValues
    val totalMap get() = diffValues
    val periodSettings: List<Long> get() = accountIds

    fun calculateMonthly() = loadMonths()

    fun putPeriod(period: Long, expense: Long?, income: Long?) = putMonthValues(period, expense, income)
}
