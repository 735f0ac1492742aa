package app.datapicker.ui

import android.os.Handler
import android.os.Looper
import app.dailydata.DailyDataExport
import app.ledger.ui.ViewClickAction
import app.purchase.ExportFormat
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File

// The export view model's steps under the names the first commit's export helpers call them.

/** The rows as PDF chunk files of 1000 rows in [directory]; empty when one could not be written. */
internal suspend fun ExportViewModel.writeChunks(listData: List<DailyDataExport>, directory: String): List<File> =
    writeChunkFiles(listData, directory)

/** The chunk files merged into [out]. */
internal fun ExportViewModel.writePdf(chunkFiles: List<File>, out: File) = mergePdf(chunkFiles, out)

/**
 * The book's whole list as one PDF: the entries are loaded again and built into rows for the
 * chosen options, then written in chunks and merged (exportAndShare). With no rows the caller gets
 * File("NO_DATA"), without a files directory File("ERROR").
 */
internal suspend fun exportAllEntries(model: ExportViewModel, onResult: (File) -> Unit) {
    model.exportFormat = ExportFormat.PDF
    var isEmpty = true
    loadExportData(model, ExportFormat.PDF) { isEmpty = it }
    val directory = model.context.getExternalFilesDir(null)?.path
    when {
        isEmpty -> onResult(File("NO_DATA"))
        directory == null -> onResult(File("ERROR"))
        else -> {
            model.exportingFlag.value = true
            exportAndShare(model, ArrayList(model.visibleRows), directory, onResult)
        }
    }
}

/**
 * The accounting-software export's CSV step: writes the rows in [format] and hands the file to
 * [action] (ViewClickAction 19: counts the export against the free quota and shares the file) on
 * the main thread.
 */
internal suspend fun writeCsvCoroutine(action: ViewClickAction, model: ExportViewModel, format: ExportFormat) {
    writeCsv(model, format) { file -> Handler(Looper.getMainLooper()).post { action(file) } }
}
