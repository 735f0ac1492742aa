/*
 * Holds the graph screen's pager state: the holiday timestamps read once at construction, the
 * shared flows the screen observes, and the shown account and date. updatePageIndex and selectPage
 * hand a page index to the publish and request helpers inside viewModelScope, and buildLabel turns
 * currentDate into a page number.
 */
package com.fenbevik.lorrafen.ui.graph

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.purchase.AppConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import J3.ObjectHolder
import app.data.dao.AccountEntity
import app.graph.publish
import app.graph.request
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
    val dao: ObjectHolder,
    @ApplicationContext val context: Context
) : BaseViewModel() {

    val currentPage = MutableSharedFlow<Int>()
    val monthList = ArrayList<Long>()
    val memoRepository = MutableSharedFlow<String>(replay = 1)
    val chartData = MutableSharedFlow<Int>(replay = 1)
    val refreshGraphEvents = MutableSharedFlow<Int>()

    var account: AccountEntity = AppConstants.defaultAccount
    var label: Int = 0
    var currentDate: Calendar = Calendar.getInstance()

    init {
        // Filled once, so holidays changed later are not seen by this instance.
        monthList.addAll(repository.getAllAccounts().parseTimestamps())
    }

    fun updatePageIndex(index: Int) {
        viewModelScope.launch {
            publish(index)
        }
    }

    fun buildLabel(): Int {
        val reference = Calendar.getInstance().apply {
            set(2000, Calendar.JANUARY, 1)
            CalendarUtil.truncateToDay(this)
        }
        // For example, if monthsBetween gives 5, an account with dayStartMonth 10 gets page 6 and
        // one with dayStartMonth 1 gets page 5.
        val monthsElapsed = CalendarUtil.monthsBetween(reference, currentDate.timeInMillis)
        val pageAtRangeEnd = account.dayStartMonth in 2..26
        return if (pageAtRangeEnd) monthsElapsed + 1 else monthsElapsed
    }

    /** The page whose month the share button captures (see GraphMonthCallback 1). */
    fun selectPage(index: Int) {
        viewModelScope.launch { request(index) }
    }
}
