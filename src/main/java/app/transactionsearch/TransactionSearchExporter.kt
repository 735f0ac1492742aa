/*
 * Fragment action with two modes. Kind 0 serializes the view model's export rows to JSON and
 * builds a file name from a date range. It then navigates to the export screen with both values in
 * a Bundle. Any other kind opens a year picker built from the month options, and the picked year
 * goes to a kind-5 TransactionSearchUiUpdater.
 */
package app.transactionsearch

import android.os.Bundle
import app.dailydata.DailyDataExport
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import lorrafen.viewmodel.factory.BaseActivity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.dialog.showYearPickerDialog
import androidx.navigation.fragment.findNavController
import app.util.AppUtils.Companion.sendThrottledMessage
import app.util.toCalendar

class TransactionSearchExporter(
    private val fragment: TransactionSearchFragment,
    private val kind: Int
) : () -> kotlin.Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = fragment.findNavController()
                val b = Bundle()
                // buildRows is called with true, and its rows are encoded as one JSON list string
                // under KEY_LIST_SEARCH_EXPORT.
                val listTextDaily = Json.encodeToString(ListSerializer(DailyDataExport.serializer()), fragment.transactionSearchViewModel.buildRows(true))
                b.putString("KEY_LIST_SEARCH_EXPORT", listTextDaily)
                val year = fragment.transactionSearchViewModel.selectedYear.value
                // Year -1 means no single year, so the range comes from the first and last rows of
                // the search results instead of dateRange.
                val fileName = if (year == -1) {
                    val context = fragment.transactionSearchViewModel.appContext
                    val r = fragment.transactionSearchViewModel.searchResults.value
                    // first() and last() throw NoSuchElementException when the result list is
                    // empty.
                    val firstDay = r.first.first().dataDaily
                    val lastDay = r.first.last().dataDaily
                    // A row without daily data falls back to 0L, so that end of the range formats
                    // as the epoch.
                    val dateFrom = (firstDay?.date ?: 0L).toCalendar()
                    val dateTo = (lastDay?.date ?: 0L).toCalendar()
                    // Both ends are formatted as yyyyMMdd and joined after the transaction_search
                    // title with underscores, giving title_start_end.
                    val dFrom = CalendarUtil.formatCalendar(dateFrom, "yyyyMMdd")
                    val dTo = CalendarUtil.formatCalendar(dateTo, "yyyyMMdd")
                    "${context.getString(R.string.transaction_search)}_${dFrom}_${dTo}"
                } else {
                    val context = fragment.transactionSearchViewModel.appContext
                    // With a selected year, the name uses the stored dateRange, which
                    // SearchResultCollector sets from the session's fiscal settings.
                    val dFrom = CalendarUtil.formatCalendar(fragment.transactionSearchViewModel.dateRange.first.toCalendar(), "yyyyMMdd")
                    val dTo = CalendarUtil.formatCalendar(fragment.transactionSearchViewModel.dateRange.second.toCalendar(), "yyyyMMdd")
                    "${context.getString(R.string.transaction_search)}_${dFrom}_${dTo}"
                }
                b.putString("KEY_FILE_NAME_SEARCH_EXPORT", fileName)
                navController.sendThrottledMessage(R.id.sendDetailAndTotalFragmentToTransactionExport, b)
            }
            else -> {
                val listDateTriple = fragment.transactionSearchViewModel.buildMonthOptions()
                // Without an attached context, the picker is skipped silently.
                val context = fragment.context ?: return
                // Kind 5 reaches the updater's else branch, which hands the picked year to
                // selectYear.
                context.showYearPickerDialog(listDateTriple, TransactionSearchUiUpdater(fragment, 5))
            }
        }
    }
}
