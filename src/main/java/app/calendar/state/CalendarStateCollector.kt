/*
 * Turns a flow's values into calendar view-model state, with the constructor's mode choosing how
 * each value is read. In mode 0 each value is a list of daily entries: they are grouped by day,
 * each day gets its expense and income text, and the days are emitted, then the remaining entries
 * with the currency. In any other mode each value is a nullable account. It is stored, the current
 * month, calendar type and mode are recomputed, the view model reloads, and a title update is
 * launched, which also rebuilds the day grid.
 */
package app.calendar.state

import androidx.lifecycle.viewModelScope
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.util.AppUtils
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CalendarStateCollector(
    private val context: CalendarViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // In mode 0 the value must be a List, or the cast throws.
            0 -> updateDays(value as List<*>)
            else -> {
                // Configure logic per calendar mode
                val account = value as AccountEntity?
                if (account != null) {
                    context.account = account
                    // The current month is derived from the event dates and the account's
                    // month-start settings.
                    context.currentMonth = CalendarUtil.currentDate(context.eventDates, account.dayStartMonth, account.startDateOfMonthOption)
                    // For example, dayStartMonth 1 gives 948 and dayStartMonth 5 gives 949.
                    context.calendarType = if (context.account.dayStartMonth > 1) 949 else 948
                    context.calendarMode = context.resolveCalendarMode()
                    context.reload()
                    // Launched in the view model's scope so that emit returns without waiting for
                    // the title update and the day rebuild.
                    context.viewModelScope.launch {
                        CalendarTitleCoroutine.updateCalendarTitle(context)
                    }
                }
            }
        }
    }

    // Update data per day state
    @Suppress("UNCHECKED_CAST")
    private suspend fun updateDays(list: List<*>) {
        val items = ArrayList<DailyDataItem>()
        items.addAll(list as Collection<DailyDataItem>)
        // Each day scans every entry, matching on exact date equality. Entries without daily data
        // never match.
        for (day in context.days) {
            val dayItems = ArrayList<DailyDataItem>()
            for (item in items) {
                val dailyData = item.dataDaily
                if (dailyData != null && dailyData.date == day.date) {
                    dayItems.add(item)
                }
            }
            // A null total leaves the matching text empty rather than showing a formatted zero.
            val totals = context.calculateAmounts(dayItems)
            val first = totals.first
            day.expenseText = if (first != null) AppUtils.formatValue(context.account.currency, first) else ""
            val second = totals.second
            day.incomeText = if (second != null) AppUtils.formatValue(context.account.currency, second) else ""
            // Entries of days outside the range are not passed on
            if (day.isOutOfRange) {
                // Padding days outside the month range keep their texts, but their entries are
                // dropped from the list passed on. Entries of in-range days stay.
                items.removeAll(dayItems)
            }
        }
        // Days are emitted before the entries. The entries are paired with the account's currency.
        context.daysFlow.emit(context.days)
        context.dailyItemsFlow.emit(Pair(items, context.account.currency))
    }
}
