/*
 * Builds one PDF file from a list of export rows by filling HTML templates from the app assets and
 * passing the page to pdfPrint. The table template takes all the filled row templates at its
 * #TABLE_BODY# marker, and each row template has its markers replaced with that row's fields. The
 * file name joins the model's export name with tempIndex, so callers writing several parts into
 * one directory get distinct files.
 */
package app.datapicker.ui

import android.text.TextUtils
import app.dailydata.DailyDataExport
import app.util.AppUtils
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildPdf(listData: List<DailyDataExport>, model: ExportViewModel, directory: String, tempIndex: Int): File? {
    val ctx = model.context
    // A missing or unreadable template gives an empty string, so the page then has no table markup
    // instead of the call failing.
    val tableBody = try {
        val stream = ctx.assets.open("tableBody.html")
        val reader = InputStreamReader(stream)
        val data = AppUtils.readFully(reader)
        stream.close()
        reader.close()
        data
    } catch (e: Exception) {
        ""
    }
    val accumulated = StringBuilder()
    for (row in listData) {
        // The memo is HTML-escaped before newlines become br tags, so the inserted tags are not
        // escaped themselves.
        val html = TextUtils.htmlEncode(row.memo).replace("\n", "<br/>")
        // The row template is read again for each row, and a failed read adds nothing for that
        // row.
        val rowBody = try {
            val stream = ctx.assets.open("tableRow.html")
            val reader = InputStreamReader(stream)
            val data = AppUtils.readFully(reader)
            stream.close()
            reader.close()
            data
        } catch (e: Exception) {
            ""
        }
        accumulated.append(
            rowBody
                .replace("#DATE#", row.date)
                .replace("#CATEGORY#", TextUtils.htmlEncode(row.categoryName))
                .replace("#MONEY#", row.money)
                .replace("#ACCOUNT#", TextUtils.htmlEncode(row.bankAccount))
                .replace("#MONEY#", row.moneyTwo)
                .replace("#MEMO#", html)
                .replace("#TYPE#", row.type)
        )
    }
    val tableBodyHtml = accumulated.toString()
    val pdfContent = tableBody.replace("#TABLE_BODY#", tableBodyHtml)
    val fileNamePdf = model.buildExportName() + "-temp-" + tempIndex + ".pdf"
    val tmpFile = File(directory, fileNamePdf)
    // Any file already at that name is deleted first, so printing writes into a new file.
    if (tmpFile.exists()) {
        tmpFile.delete()
    }
    val result = withContext(Dispatchers.IO) {
        pdfPrint(model, pdfContent, tmpFile)
    }
    // Null means printing reported failure.
    return if (result) tmpFile else null
}
