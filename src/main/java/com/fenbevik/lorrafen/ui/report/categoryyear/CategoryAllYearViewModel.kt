package com.fenbevik.lorrafen.ui.report.categoryyear

import app.report.categoryyear.loadDailyData
import app.data.dao.AccountEntity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.report.categoryyear.EmitSelectedYear
import app.purchase.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import parser.DateListParser
import repository.AccountRepository
import J3.ObjectHolder
import viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.LinkedHashMap

class CategoryAllYearViewModel(accountRepository: AccountRepository, val repository: ObjectHolder, context: Context) : BaseViewModel() {

    val categories: ArrayList<Int> = ArrayList()
    var account: AccountEntity = AppConstants.defaultAccount
    val entries: ArrayList<Any?> = ArrayList()
    val totalFlow: MutableSharedFlow<Pair<Long, Long?>> = MutableSharedFlow()
    /**
     * LinkedHashMap keeps categories in the order they were inserted.
     */
    val categoryTotals: LinkedHashMap<Int, Pair<Long, Long>> = LinkedHashMap()
    val yearFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    var yearIndex = 0
    var loaded = false
    var dialogResult: Int? = null
    init {
        // Runs once at construction, so changes to the saved dates after that are not seen by this
        // view model.
        entries.addAll(DateListParser.parse(accountRepository.getSavedDates()))
    }

    fun loadYear(year: Int) {
        // Each call starts a new coroutine on Main; earlier loads are not cancelled, so several
        // can be in flight at once.
        viewModelScope.launch(Dispatchers.Main, block = EmitSelectedYear(this, year, null))
    }

    // What the year pages and the first commit's helpers read
    /** The holidays the fiscal years move off (the saved dates). */
    val yearEntries: List<Long> get() = entries.filterIsInstance<Long>()
    /** Emits once loadDailyData has rebuilt the year pages (triggerRefresh). */
    val loadedEvent: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /** The page shown, and the one kept when the pages are rebuilt while the screen is open. */
    var currentPosition = 0

    fun selectYear(position: Int) {
        currentPosition = position
        dialogResult = position
    }

    suspend fun loadYearData(account: AccountEntity) = loadDailyData(account)
}
