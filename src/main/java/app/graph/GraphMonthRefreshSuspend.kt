/*
 * Builds the month's start and end times from the account settings, selected month and
 * categoryList. It launches the load without waiting for it, then emits the range to
 * selectedMonth.
 */
package app.graph

import androidx.lifecycle.viewModelScope
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.launch

internal suspend fun GraphMonthViewModel.refreshGraphMonth() {
    val selectedMonth = month
    val currentAccount = account
    val range = CalendarUtil.monthRange(
        dayStart = currentAccount.dayStartMonth,
        startDateOfMonthOption = currentAccount.startDateOfMonthOption,
        calendar = selectedMonth,
        listDateHoliday = categoryList,
    )
    val startTime = range.first
    val endTime = range.second
    viewModelScope.launch {
        loadGraphMonth(startTime, endTime)
    }
    this.selectedMonth.emit(range)
}
