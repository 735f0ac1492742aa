/*
 * Turns a year's daily entries into per-category totals for the yearly category chart.
 * onDailyDataLoaded keeps only entries with both a category and daily data, adds up the money of
 * each category id, splits the sums into type 0 and type 1 lists, adds percentages and emits the
 * pair on transactionGroupedByCategory. loadTransactionGroupedByCategory passes the range and
 * account to loadYearTotals. The account and context given to percentage formatting are read when
 * a list is formatted.
 */
package com.fenbevik.lorrafen.ui.report.categoryyear

import app.dailydata.DailyDataItem
import app.report.categoryyear.loadYearTotals
import app.util.AppUtils
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.data.dao.AccountEntity
import android.content.Context
import app.purchase.AppConstants
import kotlinx.coroutines.flow.MutableSharedFlow
import parser.DateListParser
import repository.AccountRepository
import J3.ObjectHolder
import viewmodel.BaseViewModel
import java.text.DecimalFormat
import java.util.ArrayList

class CategoryEachYearViewModel(accountRepository: AccountRepository, val repository: ObjectHolder, val context: Context) : BaseViewModel() {
    var account: AccountEntity = AppConstants.defaultAccount
    val totalFlow: MutableSharedFlow<Pair<Long, Long?>> = MutableSharedFlow()
    /**
     * Percentages get one decimal place and at least one digit before the point, so 12.34 becomes
     * "12.3" and 7 becomes "7.0".
     */
    val amountFormat: DecimalFormat = DecimalFormat("##0.0")

    init {
        // The list is filled but not kept by this view model.
        val entries = ArrayList<Any?>()
        entries.addAll(DateListParser.parse(accountRepository.getSavedDates()))
    }

    /** The year's categories with their totals: expense (type 0) first, income second. */
    val transactionGroupedByCategory = MutableSharedFlow<Pair<List<CategoryEntity>, List<CategoryEntity>>>(replay = 1)

    suspend fun loadTransactionGroupedByCategory(range: Pair<Long, Long>, account: AccountEntity) = loadYearTotals(range, account)

    /** Sums the entries by category and hands the expense and income lists, with their percentages, to the chart. */
    suspend fun onDailyDataLoaded(list: List<DailyDataItem>) {
        // Example: items with category id 5 and money 100 and 50, plus one with id 7 and money 30,
        // give two entries with amounts 150 and 30. The amount is set on the value returned by
        // copy().
        val grouped = list.filter { it.category != null && it.dataDaily != null }.groupBy { it.category!!.id }
            .map { (_, items) ->
                items.first().category!!.copy().apply { amount = items.sumOf { it.dataDaily!!.money } }
            }
        // Each list is sorted largest first, and its own sum is the base for the percentages. With
        // amounts 150 and 30 the base is 180f. A type with no entries yields an empty list and a
        // base of 0.
        fun ofType(type: Int) = ArrayList(grouped.filter { it.type == type }.sortedByDescending { it.amount }).also { categories ->
            AppUtils.formatPercentages(categories, categories.sumOf { it.amount }.toFloat(), amountFormat, account, context)
        }
        // The flow is built with replay = 1, so a collector that subscribes later still gets this
        // last pair.
        transactionGroupedByCategory.emit(ofType(0) to ofType(1))
    }
}
