/*
 * Writes the view model's visible rows to a CSV file in the app's external files directory and
 * passes the file to onDone, or null on failure. The exporting flag stays raised while it runs. A
 * header row comes first when FlowObserver supplies one, then one row for each record numbered
 * from 1. Every field passes through formatCsvField, and fields are joined with commas.
 */
package app.datapicker.ui

import app.export.FlowObserver
import app.purchase.ExportFormat
import app.purchase.formatCsvField
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter

internal suspend fun writeCsv(model: ExportViewModel, format: ExportFormat, onDone: (File?) -> Unit) {
    model.exportingFlag.value = true
    val ctx = model.context
    // If external storage is unavailable the path is null, and File then resolves the name as a
    // relative path.
    val extPath = ctx.getExternalFilesDir(null)?.path
    val csvFile = File(extPath, model.buildFileName(format))
    if (csvFile.exists()) {
        csvFile.delete()
    }
    try {
        val fileOutputStream = FileOutputStream(csvFile)
        val csvRows = ArrayList<Array<String>>()
        val headerRow = FlowObserver.csvHeader(ctx, format)
        if (headerRow.isNotEmpty()) {
            csvRows.add(headerRow)
        }
        var idx = 0
        val rows = model.visibleRows
        val count = rows.size
        for (i in 0 until count) {
            val record = rows[i]
            idx++
            csvRows.add(FlowObserver.csvRow(ctx, record, format, idx))
        }
        // Text is encoded with the charset named by the view model's encodingLabel, which is set
        // from the encoding dialog.
        val csvWriter = PrintWriter(OutputStreamWriter(fileOutputStream, model.encodingLabel))
        for (row in csvRows) {
            csvWriter.println(row.joinToString(",", transform = formatCsvField))
        }
        csvWriter.flush()
        csvWriter.close()
        // PrintWriter does not throw on write errors, so checkError after close decides between
        // the file and null.
        onDone(if (csvWriter.checkError()) null else csvFile)
    } catch (e: FileNotFoundException) {
        onDone(null)
    }
    model.exportingFlag.value = false
}
