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
import app.util.toCalendar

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
    private val accountIds = arrayListOf<Long>()
    val itemsByDate = LinkedHashMap<Long, Long>()
    val dates = ArrayList<Long>()
    val titleFlow = MutableSharedFlow<Int>()

    init {
        accountIds.addAll(accountRepository.getTimestampData().parseTimestamps())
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

    fun loadData(account: AccountEntity, list: List<Long>) {
        this.account = account
        var lastDayOfMonth = Pair(0L, 0L)

        viewModelScope.launch(Dispatchers.IO) {
            yearList.clear()
            list.forEach { time ->
                lastDayOfMonth = CalendarUtil.containingMonthRange(time, account, accountIds)
                // The year comes from the start of each offset range, so a period beginning in
                // December counts for that year.
                val year = lastDayOfMonth.first.toCalendar().get(Calendar.YEAR)
                // Keeps each year once, in first-seen order; e.g. Dec 2023, Jan 2024, Feb 2024
                // give [2023, 2024].
                if (year !in yearList) {
                    yearList.add(year)
                }
            }
            // yearCount is the bound resolveIndex clamps against.
            yearCount = yearList.size
            // A copy is emitted so later clears of yearList do not change what collectors hold.
            yearsFlow.emit(yearList.toList())
        }
    }

    fun selectMonth(index: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Throws if index is outside yearList.
            titleFlow.emit(yearList[index])
        }
    }
}
