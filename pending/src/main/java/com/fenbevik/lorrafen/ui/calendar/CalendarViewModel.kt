package com.fenbevik.lorrafen.ui.calendar

import account.Account
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dailydata.DailyDataItem
import dao.CategoryDao_Impl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import repository.AccountRepository
import java.util.Calendar
import javax.inject.Inject
import app.util2.CalendarUtil

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val repository: AccountRepository,
    private val dao: CategoryDao_Impl,
    private val altDao: CategoryDao_Impl,
    @ApplicationContext private val applicationContext: Context
) : ViewModel() {

    private val titleState = MutableStateFlow("")
    private val refreshEvents = MutableSharedFlow<Any>()
    private val subtitleState = MutableStateFlow("")

    private var job: Job? = null

    var currentCalendar: Calendar = Calendar.getInstance()
    val accountList: MutableList<Account> = mutableListOf()
    var account: Account = Account()
    var pageCount: Int = 948
    var selectedIndex: Int = 0
    private val dailyItems = mutableListOf<DailyDataItem>()
    val itemsState = MutableStateFlow<MutableList<Any?>>(mutableListOf())
    /**
     * The currency is read once, when this property is built. Because account is declared above,
     * it comes from the default Account(), and reassigning account later does not change it.
     */
    private val summaryState = MutableStateFlow(Pair(mutableListOf<Any?>(), account.currency))
    private val loadingState = MutableStateFlow(false)
    private val emptyState = MutableStateFlow(false)

    init {
        // Accounts are loaded synchronously, so accountList is filled before the launched refresh
        // runs.
        accountList.addAll(repository.getAllAccounts().parseTimestamps())

        viewModelScope.launch {
            refreshCalendar()
        }
    }

    fun reload() {
        viewModelScope.launch {
            loadCalendarData()
        }
    }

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
        val monthsElapsed = CalendarUtil.monthsBetween(anchor, currentCalendar.timeInMillis)
        // When dayStartMonth is in 2..26, the result is one higher than the raw month count.
        return if (account.dayStartMonth in 2..26) {
            monthsElapsed + 1
        } else {
            monthsElapsed
        }
    }

}
