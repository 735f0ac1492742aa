package com.fenbevik.lorrafen.ui.report.graphallyear

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.CalendarUtil
import app.purchase.AppConstants
import J3.ObjectHolder
import app.data.dao.AccountEntity
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import repository.AccountRepository
import app.dailydata.DailyDataEntity
import app.report.yearly.YearDataLoader
import app.report.yearly.YearSelectionCoroutine
import kotlin.jvm.internal.Ref

class GraphAllYearViewModel(
    accountRepository: AccountRepository,
    val settings: ObjectHolder
) : ViewModel() {

    var hasLoaded: Boolean = false
    var selectedIndex: Int? = null
    var yearCount: Int = 0
    var lastMonth: Int = 0

    val yearList = arrayListOf<Int>()
    /**
     * No replay: a list emitted before the fragment collects is dropped.
     */
    val yearsFlow = MutableSharedFlow<List<Int>>()
    var account: AccountEntity = AppConstants.defaultAccount
    val accountIds = arrayListOf<Long>()
    val itemsByDate = LinkedHashMap<Int, Pair<Long, Long>>()
    val dates = ArrayList<DailyDataEntity>()
    val titleFlow = MutableSharedFlow<Int>()

    init {
        accountIds.addAll(accountRepository.getTimestamps().parseTimestamps())
    }

    /**
     * Uses the stored selection when present, clamped to the last year; e.g. yearCount 3 and
     * selectedIndex 5 give 2. With no years and a selection, this returns -1.
     */
    fun resolveIndex(): Int {
        var index = CalendarUtil.nearestYearIndex(account, accountIds, yearList)
        val selected = selectedIndex
        if (selected != null) {
            index = selected
            // The stored selection may point past the last available year.
            if (index >= yearCount) {
                index = yearCount - 1
            }
        }
        return index
    }

    fun loadData(account: AccountEntity, list: List<DailyDataEntity>) {
        this.account = account

        // YearDataLoader splits the entries into fiscal-year ranges and then publishes the years
        // through loadYearsInBackground.
        viewModelScope.launch(Dispatchers.IO) {
            YearDataLoader(list, this@GraphAllYearViewModel, account, Ref.ObjectRef())
        }
    }

    fun selectMonth(index: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Throws if index is outside yearList.
            titleFlow.emit(yearList[index])
        }
    }

    /** The number of fiscal-year ranges YearDataLoader built (keys 1..monthCount of itemsByDate). */
    var monthCount: Int = 0
    /** The fiscal year of each range, in page order. */
    val listOfDate = arrayListOf<Int>()
    /** The page index to turn the year pager to (YearSelectionCoroutine). */
    val itemsFlow = MutableSharedFlow<Int>()
    val years: List<Int>
        get() = yearList

    /** The page the year pager opens on. */
    fun firstPosition(): Int = resolveIndex()

    /** The tab (0 expense, 1 income, 2 total) the first page opens on: the one last left. */
    var nextTab: Int
        get() = lastMonth
        set(value) { lastMonth = value }

    /** Whether entries were loaded (YearDataLoader); without them the year pages stay empty. */
    val isCustomPeriod: Boolean
        get() = hasLoaded

    /** Turns the year pager to the page (through itemsFlow). */
    fun movePage(index: Int) {
        viewModelScope.launch { YearSelectionCoroutine(this@GraphAllYearViewModel, index) }
    }

    /** The year picker's choice, as a page index. */
    fun selectYearIndex(index: Int) = movePage(index)

    /** The yearly chart's names for the fiscal-year ranges (page + 1 to range) and the entries. */
    val yearRanges get() = itemsByDate
    val transactions get() = dates
}
