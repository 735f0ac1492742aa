/*
 * Loads all ledger rows for the current account on the IO dispatcher, rebuilds the visible rows
 * and reports through onLoaded whether nothing is left to export. The exporting flag stays raised
 * while this runs.
 */
package app.datapicker.ui

import app.purchase.ExportFormat
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadExportData(model: ExportViewModel, format: ExportFormat, onLoaded: (Boolean) -> Unit) {
    model.exportingFlag.value = true
    // A null account id falls back to 0L.
    val accountId = model.currencyFormat.accountId ?: 0L
    val repo = model.ledgerRepository
    val allRows = withContext(Dispatchers.IO) {
        repo.getDailyDataList(accountId)
    }
    model.allEntries = allRows
    val isEmpty = if (model.allEntries.isEmpty()) {
        true
    } else {
        // Rows are rebuilt with true for every format except CSV.
        model.rebuildRows(format != ExportFormat.CSV)
        model.visibleRows.isEmpty()
    }
    onLoaded(isEmpty)
    model.exportingFlag.value = false
}
