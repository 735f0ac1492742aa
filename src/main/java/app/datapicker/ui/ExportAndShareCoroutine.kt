/*
 * Writes the rows as PDF chunk files, merges them into one destination PDF and passes that file to
 * onResult. The chunk files are deleted whether or not the merge succeeds.
 */
package app.datapicker.ui

import app.dailydata.DailyDataExport
import app.purchase.ExportFormat
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File

internal suspend fun exportAndShare(model: ExportViewModel, listData: ArrayList<DailyDataExport>, directory: String, onResult: (File) -> Unit) {
    try {
            val splitFiles = model.writeChunks(listData, directory)
            if (splitFiles.isNotEmpty()) {
                val destination = File(directory, model.buildFileName(ExportFormat.PDF))
                try {
                    model.writePdf(splitFiles, destination)
                } finally {
                    for (splitFile in splitFiles) {
                        splitFile.delete()
                    }
                }
                onResult(destination)
            } else {
                // When there are no chunks, or on any exception, onResult gets a File named ERROR
                // instead of the destination.
                onResult(File("ERROR"))
            }
    } catch (e: Exception) {
        onResult(File("ERROR"))
    } finally {
        // The exporting flag is cleared on every path, including after an exception.
        model.exportingFlag.value = false
    }
}
