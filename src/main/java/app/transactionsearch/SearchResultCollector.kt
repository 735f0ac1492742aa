/*
 * Flow collector whose kind picks its mode. Kind 0 takes daily ledger lists, publishes them to
 * allItems and reapplies filters. Any other kind takes a session: it stores it, derives the fiscal
 * date range and year from it, and starts collecting that session's ledger data.
 */
package app.transactionsearch

import app.ledger.DailyLedgerDetails
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchResultCollector(
    private val model: TransactionSearchViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so the list is trusted to hold DailyLedgerDetails only
                // when elements are read.
                val r = value as List<DailyLedgerDetails>
                model.allItems.emit(r)
                model.applyFilters()
            }
            else -> {
                // A null session ends this emission without touching the model.
                val session = value as AccountEntity? ?: return
                model.searchCondition = session
                model.tabsFlow.value = session
                val dateRange = CalendarUtil.currentFiscalYearRange(session.monthStartYear, session.dayStartMonth, session.startDateOfMonthOption, model.yearOptions)
                model.dateRange = dateRange
                // The year is derived from the range just stored, so dateRange must be assigned
                // before this call.
                val selectedYear = CalendarUtil.getYearForDate(model.dateRange.first, model.searchCondition, model.yearOptions)
                model.selectedYear.emit(selectedYear)
                // A session without an id still emits the year but starts no collection. Each
                // emission that has an id launches another collector in viewModelScope.
                session.id?.let { model.viewModelScope.launch {
                    model.collectSearch(it)
                } }
            }
        }
    }
}
