/*
 * Lays out the twelve month periods of a year for one category, following the account's
 * month-start settings and the saved dates. loadMonths rebuilds monthRows and the keys of
 * monthlyTotals from monthRange.first. Each total starts as null, and maxTotal reads these values
 * for the chart axis.
 */
package com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth

import app.data.dao.AccountEntity
import android.content.Context
import app.util2.CalendarUtil
import app.purchase.AppConstants
import kotlinx.coroutines.flow.MutableSharedFlow
import parser.DateListParser
import repository.AccountRepository
import J3.ObjectHolder
import viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import app.util.toCalendar

class CategoryAllMonthViewModel(accountRepository: AccountRepository, val repository: ObjectHolder, dataSource: ObjectHolder, val context: Context) : BaseViewModel() {

    // Throws NoSuchElementException when no month has been added yet.
    val maxTotal: Long
        get() = monthlyTotals.values.maxOf { total -> total ?: 0L }
    val dataSource: ObjectHolder = dataSource
    /**
     * -1 is the same id the fragment sends when no category was passed.
     */
    var categoryId: Long = -1

    var account: AccountEntity = AppConstants.defaultAccount
    var monthRange: Pair<Long, Long> = Pair(0L, 0L)
    val totalFlow: MutableSharedFlow<Pair<Long, Long?>> = MutableSharedFlow()
    /**
     * Saved dates parsed from the repository; every month period calculation below receives them.
     */
    val entries: ArrayList<Long> = ArrayList()
    val monthlyTotals: LinkedHashMap<Long, Long?> = LinkedHashMap()
    val monthFlow: MutableSharedFlow<Map<Long, Long?>> = MutableSharedFlow()
    val monthRows: ArrayList<Pair<Long, Long>> = ArrayList()

    init {
        Calendar.getInstance().timeInMillis
        entries.addAll(DateListParser.parse(accountRepository.getSavedDates()))
    }

    // Registers the twelve month periods that follow the start of monthRange.
    fun loadMonths() {
        // Clearing first keeps repeated calls from growing monthRows past twelve rows.
        monthRows.clear()
        monthlyTotals.clear()
        val dateCalendar = Calendar.getInstance()
        CalendarUtil.truncateToDay(dateCalendar)
        dateCalendar.timeInMillis = monthRange.first
        for (index in 0 until 12) {
            // Gives the start and end of the period that contains the cursor, under this account's
            // rules and entries.
            val rangeStart = CalendarUtil.containingMonthRange(dateCalendar.timeInMillis, account, entries)
            val monthStart = rangeStart.first.toCalendar()
            // Moving the cursor to the period end and then adding one day puts it inside the next
            // period, so the loop walks twelve consecutive periods.
            dateCalendar.timeInMillis = rangeStart.second
            // Keyed by period start, with a null total for now; insertion order becomes the
            // chart's x index.
            monthlyTotals.put(monthStart.timeInMillis, null)
            // Each row is the range built from the account's dayStartMonth and
            // startDateOfMonthOption for this period's start.
            monthRows.add(CalendarUtil.monthRange(account.dayStartMonth, account.startDateOfMonthOption, monthStart, entries))
            dateCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }
}
