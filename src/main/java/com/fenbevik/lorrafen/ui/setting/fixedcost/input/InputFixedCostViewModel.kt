package com.fenbevik.lorrafen.ui.setting.fixedcost.input

import repository.AccountRepository
import android.content.Context
import androidx.lifecycle.viewModelScope
import category.Category
import collectionutil.toArrayList
import app.fixedcost.model.FixedCostEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import J3.ObjectHolder
import viewmodel.BaseViewModel
import java.util.Calendar
import app.bankaccount.BankAccountEntity
import app.fixedcost.input.loadBankAccounts
import app.fixedcost.input.loadCategories
import app.fixedcost.input.refreshLists

/**
 * Backs the fixed cost input screen. It loads categories and holds the values being edited between
 * view recreations.
 */
class InputFixedCostViewModel(
    val context: Context,
    val moneyFormatter: ObjectHolder,
    val dateFormatter: ObjectHolder,
    val currencyFormatter: ObjectHolder,
    val amountFormatter: ObjectHolder,
    accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * Holds categories. Every new value is copied into expenseCategories and expenseCategoryNames
     * by the collector in init.
     */
    val fixedCostList = MutableStateFlow(ArrayList<Category>())

    val expenseCategories = ArrayList<Category>()
    val incomeCategories = ArrayList<Category>()
    val expenseCategoryNames = ArrayList<String>()
    val incomeCategoryNames = ArrayList<String>()

    var selectedIndex: Int = 0

    /**
     * Holds the fixed cost's start date, shown in the start-date field.
     */
    var endDate: Calendar = Calendar.getInstance()

    val currencyCodes = toArrayList(accountRepository.currencies())

    val messageFlow = MutableSharedFlow<String>()
    val errorFlow = MutableSharedFlow<Int>()

    /**
     * Holds the end date. Null means unlimited.
     */
    var startDate: Calendar? = null

    var inputMode = 0

    var fixedCost: FixedCostEntity? = null

    // Declared before the init below, whose first launch reads these lists at once.
    /** true while a save runs (the loading dialog), false when it is done (the screen closes). */
    val loadingFlow = MutableSharedFlow<Boolean>()

    /** Every category and the selected book's bank accounts, as InputCollector receives them. */
    val allCategories = ArrayList<Category>()
    val bankAccounts = ArrayList<BankAccountEntity>()

    /** The categories of an income (type 1) and of an expense (type 0) fixed cost. */
    val categoryItems: ArrayList<Category>
        get() = ArrayList(allCategories.filter { it.type == 1 })
    val currencyItems: ArrayList<Category>
        get() = ArrayList(allCategories.filter { it.type == 0 })

    /**
     * The bank accounts of an expense (type 0) and of an income (type 1) fixed cost; a book without
     * one of that type (the default book has only its cash account) offers all of its accounts.
     */
    val periodItems: List<BankAccountEntity>
        get() = bankAccounts.filter { it.type == 0 }.ifEmpty { bankAccounts }
    val paymentItems: List<BankAccountEntity>
        get() = bankAccounts.filter { it.type == 1 }.ifEmpty { bankAccounts }

    init {
        viewModelScope.launch { loadCategories(this@InputFixedCostViewModel) }
        viewModelScope.launch { loadBankAccounts(this@InputFixedCostViewModel) }
    }

    init {
        viewModelScope.launch {
            refreshLists(this@InputFixedCostViewModel)
        }
        viewModelScope.launch {
            // A StateFlow replays its current value, so this first copies the initial empty list
            // and then the loaded categories, whichever launch runs first.
            fixedCostList.collect { categories ->
                expenseCategories.clear()
                expenseCategories.addAll(categories)
                expenseCategoryNames.clear()
                expenseCategoryNames.addAll(categories.map { it.name })
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshLists(this@InputFixedCostViewModel)
        }
    }

    /**
     * Returns null when the id is absent or the categories have not loaded yet.
     */
    fun findFixedCostById(categoryId: Long): Category? = fixedCostList.value.find { it.id == categoryId }

}
