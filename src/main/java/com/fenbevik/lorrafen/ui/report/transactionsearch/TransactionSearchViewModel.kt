/*
 * Holds the data behind the income and expense table and the transaction search. init loads year
 * settings into yearOptions and launches InitialLoadTask in viewModelScope. Choosing a year stores
 * it, looks up its start and end in monthIndexMap (filled by buildMonthOptions), filters allItems
 * into tableItems by date, and then reruns the stored keyword search, cancelling any search still
 * running. buildRows and toDisplayItem turn either the search results or the table items into
 * DailyDataExport rows of formatted strings.
 */
package com.fenbevik.lorrafen.ui.report.transactionsearch

import app.data.dao.AccountEntity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util2.CalendarUtil
import app.dailydata.DailyDataExport
import app.dailydata.DailyDataItem
import app.purchase.EntryType
import J3.ObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import search.InitialLoadTask
import search.RunSearchTask
import time.TimestampUtils
import app.util.AppUtils
import viewmodel.BaseViewModel
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import app.util.toCalendar

/**
 * 収支一覧表のデータロジック
 */
class TransactionSearchViewModel(accountRepository: AccountRepository, val ledgerRepository: ObjectHolder, val categoryRepository: ObjectHolder, val applicationContext: Context) : BaseViewModel() {
    /**
     * The running search; cancelled and replaced on every searchTransactions call.
     */
    var searchJob: Job? = null
    /**
     * Its currency formats amounts, and together with yearOptions it decides the fiscal-year
     * ranges in buildMonthOptions.
     */
    var searchCondition: AccountEntity = AccountEntity()
    /**
     * Starts at the current calendar year; -1 turns the date filter off in applyFilters.
     */
    val selectedYear: MutableStateFlow<Int> = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    val yearOptions: MutableList<Long> = ArrayList()
    val allItems: MutableStateFlow<List<DailyDataItem>> = MutableStateFlow(emptyList())
    val tableItems: MutableStateFlow<List<DailyDataItem>> = MutableStateFlow(emptyList())
    /**
     * The initial currency comes from a default AccountEntity, because the search condition has
     * not been loaded yet.
     */
    val searchResults: MutableStateFlow<Pair<MutableList<DailyDataItem>, Int>> = MutableStateFlow(Pair(ArrayList(), searchCondition.currency))
    val selectedRange: MutableStateFlow<Pair<Long, Long>> = MutableStateFlow(Pair(0L, 0L))
    /**
     * Inclusive bounds that start at (0, 0): until a year's range is found, only items dated 0 or
     * with no date pass the filter.
     */
    var dateRange: Pair<Long, Long> = Pair(0L, 0L)
    /**
     * Kept so that applyFilters can rerun the last keyword after a filter change.
     */
    var query: String = ""

    // 年ごとの期間（開始・終了）
    val monthIndexMap: MutableMap<Int, Pair<Long, Long>> = LinkedHashMap()

    /**
     * The book the search runs in (the search condition), for its currency. Declared before init,
     * whose load sets it.
     */
    val tabsFlow: MutableStateFlow<AccountEntity> = MutableStateFlow(searchCondition)

    init {
        val preferenceKey: String = accountRepository.getYearSettings()
        // The parsed values become yearOptions, which CalendarUtil uses for every year and range
        // lookup.
        val yearLabels: List<Long> = TimestampUtils.parseTimestamps(preferenceKey)
        yearOptions.addAll(yearLabels)

        viewModelScope.launch(block = InitialLoadTask(this, null))
    }

    fun updateSelectedYear(year: Int) {
        selectedYear.value = year

        // 該当年が monthIndexMap のキーにある場合、dateRange を更新する
        val newRange = monthIndexMap[year]
        // A year with no entry keeps the previous dateRange, so the table is filtered by the old
        // year's range.
        if (newRange != null) {
            dateRange = newRange
        }

        // 日付範囲フィルタを適用してテーブルデータを更新
        applyFilters()
    }

    /**
     * 選択中の年の期間でリストを絞り込み、検索を再実行する
     */
    fun applyFilters() {
        val currentYear = selectedYear.value
        // With -1 the table is the full list, unfiltered.
        if (currentYear == -1) {
            tableItems.value = allItems.value
        } else {
            val allItems = this.allItems.value
            val filteredList: MutableList<DailyDataItem> = ArrayList()
            for (item in allItems) {
                // A missing date counts as 0. With a range of (1000, 2000), an item dated 1500 is
                // kept and one with no date is dropped.
                val date = item.dataDaily?.date ?: 0L
                if (date >= dateRange.first && (item.dataDaily?.date ?: 0L) <= dateRange.second) {
                    filteredList.add(item)
                }
            }
            tableItems.value = filteredList
        }
        // Runs after tableItems is set, so the search starts after the table has changed.
        searchTransactions(query)
    }


    /** 検索結果または一覧をDailyDataExportのリストに変換する */
    fun buildRows(isSearching: Boolean): ArrayList<DailyDataExport> {
        val rows: ArrayList<DailyDataExport> = ArrayList()
        // true takes the current search matches and false takes the year-filtered table.
        if (isSearching) {
            for (item in this.searchResults.value.first) {
                rows.add(item.toDisplayItem())
            }
        } else {
            for (item in this.tableItems.value) {
                rows.add(item.toDisplayItem())
            }
        }
        return rows
    }

    /** 全件から年の選択肢を生成し、monthIndexMap を更新して表示用リストを返す */
    fun buildMonthOptions(): ArrayList<String> {
        val options: ArrayList<String> = arrayListOf()
        var indexMap = Pair(0L, 0L)
        var year = 0
        for ((_, dailyData) in allItems.value.withIndex()) {
            // データがない場合は何もしない
            val date = dailyData.dataDaily?.date ?: continue

            // 期間が変わったら年を求め直す
            if (date > indexMap.second) {
                indexMap = CalendarUtil.containingFiscalYearRange(date, searchCondition, yearOptions)
                year = CalendarUtil.getYearForDate(indexMap.first, searchCondition, yearOptions)
            }
            val label = year.toString() + applicationContext.getString(2131886550)

            // リストに追加
            if (!options.contains(label)) {
                options.add(label)
                monthIndexMap[year] = indexMap
            }
        }


        // 選択肢が二つ以上あるならソートを行う
        if (options.size > 1) {
            // This sorts strings, which matches numeric order while every year has four digits.
            options.sort()
        }

        // One fixed entry goes first and one goes last around the sorted years; two years of data
        // give four options.
        options.add(0, applicationContext.getString(2131886129))
        options.add(applicationContext.getString(2131886177))

        return options
    }

    /** キーワードが変わるたびに前の検索をキャンセルして再実行する */
    fun searchTransactions(query: String) {
        this.query = query
        val job = searchJob
        if (job != null) {
            // Only the newest query's job is left running.
            job.cancel(null)
        }
        // Locale.ROOT keeps case folding independent of the device locale; both the raw and the
        // lowered query go to the task.
        val lowerQuery = query.lowercase(Locale.ROOT)

        // Runs on Dispatchers.Default, away from the main thread.
        searchJob = viewModelScope.launch(
            Dispatchers.Default,
            block = RunSearchTask(query, this, lowerQuery, null)
        )
    }

    fun DailyDataItem.toDisplayItem(): DailyDataExport {
        val dailyData = dataDaily
        // A missing date gives an empty date column.
        val dateFormatted = dailyData?.date?.let { epochMillis ->
            CalendarUtil.formatCalendar(
                epochMillis.toCalendar(),
                "yyyy/MM/dd"
            )
        } ?: ""
        // A missing category or account name falls back to the same string resource.
        val category = this.category?.name ?: applicationContext.getString(2131886483)
        // The amount uses the book's currency, while balance formats the same money with currency
        // 0.
        val amount = AppUtils.formatValue(searchCondition.currency, dailyData?.money ?: 0L)
        val account = this.bankAccount?.name ?: applicationContext.getString(2131886483)
        val balance = AppUtils.formatValue(0, dailyData?.money ?: 0L)
        // A fixed-cost title takes precedence over the entry's memo.
        val memo = this.titleFixedCost
            ?: (dailyData?.memo ?: "")

        val finalCategory: String
        val finalAccount: String
        val type: String
        // Only type 0 keeps category then account. Any other type, or no daily data, swaps the two
        // columns and is labeled income.
        if (dailyData != null && dailyData.type == 0) {
            finalCategory = category
            finalAccount = account
            type = EntryType.EXPENSE.label(applicationContext)
        } else {
            finalCategory = account
            finalAccount = category
            type = EntryType.INCOME.label(applicationContext)
        }

        return DailyDataExport(
            dateFormatted,
            finalCategory,
            amount,
            finalAccount,
            balance,
            memo,
            type
        )
    }

    /** The income and expense totals of the shown results, as the list adapter's balance pair. */
    val rangeState: MutableStateFlow<Pair<Long, Long>>
        get() = selectedRange

    /**
     * appContext and context both return applicationContext.
     */
    val appContext: Context
        get() = applicationContext
    val context: Context
        get() = applicationContext

    /** The year chosen in the year picker. */
    fun selectYear(year: Int) = updateSelectedYear(year)
}
