package com.fenbevik.lorrafen.ui.report.categoryyear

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

    val categories: ArrayList<CategoryEntity> = ArrayList()
    var account: AccountEntity = AppConstants.defaultAccount
    val entries: ArrayList<Any?> = ArrayList()
    val totalFlow: MutableSharedFlow<Pair<Long, Long?>> = MutableSharedFlow()
    /**
     * LinkedHashMap keeps categories in the order they were inserted.
     */
    val categoryTotals: LinkedHashMap<CategoryEntity, MutableMap<Long, Long?>> = LinkedHashMap()
    val yearFlow: MutableSharedFlow<Map<CategoryEntity, Long?>> = MutableSharedFlow()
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
}
