package com.fenbevik.lorrafen.ui.graph

import account.Account
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.purchase.AppConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dao.CategoryDao_Impl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import repository.AccountRepository
import viewmodel.BaseViewModel
import java.util.Calendar
import javax.inject.Inject
import app.util2.CalendarUtil

@HiltViewModel
class GraphViewModel @Inject constructor(
    repository: AccountRepository,
    private val dao: CategoryDao_Impl,
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    private val collectEvents = MutableSharedFlow<Any>()
    private val accountList = mutableListOf<Account>()
    private val reloadEvents = MutableSharedFlow<Any>()
    private val indexEvents = MutableSharedFlow<Any>()
    private val settingsEvents = MutableSharedFlow<Any>()

    var account: Account = AppConstants.defaultAccount
        /**
         * account can only be reassigned inside this class.
         */
        private set
    private var pageIndex: Int = 0
    private var currentCalendar: Calendar = Calendar.getInstance()

    init {
        accountList.addAll(repository.getAllAccounts().parseTimestamps())
    }

    fun updatePageIndex(index: Int) {
        viewModelScope.launch {
            graphIndex(index)
        }
    }

    fun getCurrentMonthIndex(): Int {
        val reference = Calendar.getInstance().apply {
            set(2000, Calendar.JANUARY, 1)
            CalendarUtil.truncateToDay(this)
        }
        val monthsElapsed = CalendarUtil.monthsBetween(reference, currentCalendar.timeInMillis)
        // This uses the same rule as CalendarViewModel.getSelectedMonth: a dayStartMonth in 2..26
        // moves the page index one month forward.
        val pageAtRangeEnd = account.dayStartMonth in 2..26
        return if (pageAtRangeEnd) monthsElapsed + 1 else monthsElapsed
    }
}
