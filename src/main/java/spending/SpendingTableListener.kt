package spending

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.dailydata.DailyDataExport
import app.dialog.showYearPickerDialog
import app.util.AppUtils.Companion.sendThrottledMessage
import app.util.toCalendar
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The spending table's year bar buttons: kind 0 (primary) opens the year picker, any other kind
 * (secondary) hands the table's rows to the export screen, as the transaction search does.
 */
class SpendingTableListener(
    private val fragment: SpendingTableFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val model = fragment.spendingViewModel
        when (kind) {
            0 -> {
                val options = model.buildMonthOptions()
                val context = fragment.context ?: return
                // The chosen year filters the table.
                context.showYearPickerDialog(options) { year -> model.updateSelectedYear(year) }
            }
            else -> {
                val rows = model.buildRows(false)
                // Nothing to export while the table is empty.
                if (rows.isEmpty()) return
                val b = Bundle()
                b.putString("KEY_LIST_SEARCH_EXPORT", Json.encodeToString(ListSerializer(DailyDataExport.serializer()), rows))
                // The file is named <title>_yyyyMMdd_yyyyMMdd after the shown period: the first and
                // last rows for the whole lifetime (-1), else the selected year's range.
                val range = if (model.selectedYear.value == -1) {
                    val items = model.tableItems.value
                    Pair(items.first().dataDaily?.date ?: 0L, items.last().dataDaily?.date ?: 0L)
                } else {
                    model.dateRange
                }
                val dFrom = CalendarUtil.formatCalendar(range.first.toCalendar(), "yyyyMMdd")
                val dTo = CalendarUtil.formatCalendar(range.second.toCalendar(), "yyyyMMdd")
                b.putString("KEY_FILE_NAME_SEARCH_EXPORT", "${fragment.getString(R.string.transaction_search)}_${dFrom}_${dTo}")
                fragment.findNavController().sendThrottledMessage(R.id.sendDetailAndTotalFragmentToTransactionExport, b)
            }
        }
    }
}
