/*
 * Restores data from CSV text. It clears the view model's lists, reads the input line by line,
 * lets header rows choose the category for the rows that follow, and passes each data row to
 * addParsedRow. It saves only if accounts were parsed. Progress is reported on categoryChannel as
 * true and then false, and the outcome goes to dailyDataChannel as a Boolean.
 */
package app.backuprestore

import android.net.Uri
import app.purchase.DataCategory
import app.util.FileUtils
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel
import kotlinx.coroutines.delay
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

internal suspend fun importCsvTask(
    vm: BackupRestoreViewModel,
    uri: Uri?,
    ins: InputStream?
) {
    var uriStream: InputStream? = null
    try {
        var dataCategory : DataCategory
        var line: String?

        vm.categoryChannel.emit(true)
        // Clearing first keeps rows from an earlier import out of this one.
        vm.categoryList.clear()
        vm.memoList.clear()
        vm.fixedCostList.clear()
        vm.recordList.clear()
        vm.entryList.clear()
        vm.accountList.clear()

        // A given stream wins over the uri; with neither, the !! below throws and the catch
        // reports false. Only this uri stream is closed in finally.
        uriStream = if (uri != null && ins == null) vm.context.contentResolver.openInputStream(uri) else null
        val reader = BufferedReader(
            if (ins == null) {
                InputStreamReader(
                    uriStream!!
                )
            } else {
                InputStreamReader(ins)
            }
        )
        dataCategory = DataCategory.None
        line = reader.readLine()
        while (line != null) {
            val row = FileUtils.parseCsvLine(line)
            // Rows with at most one field are skipped without changing the current category.
            if (row.size <= 1) {
                line = reader.readLine()
                continue
            }
            // A header row switches the category applied to the rows that follow
            val category = FileUtils.parseDataCategory(row)
            if (category != null && category != dataCategory) {
                dataCategory = category
                line = reader.readLine()
                continue
            }
            BackupRestoreViewModel.addParsedRow(vm,dataCategory, row)
            line = reader.readLine()
        }

        // Example: a file whose rows fill other lists but leave accountList empty saves nothing
        // and reports false.
        val writable = vm.accountList.isNotEmpty()
        if (writable) {
            BackupRestoreViewModel.saveAll(vm)
        }
        delay(100L)

        vm.dailyDataChannel.emit(writable)

    } catch (e: Exception) {
        vm.dailyDataChannel.emit(false)
    } finally {
        runCatching { uriStream?.close() }
    }
    vm.categoryChannel.emit(false)

}

/** The launch block the settings screen's Drive restore passes to viewModelScope.launch (CallbackDispatcher 7). */
@Suppress("FunctionName")
fun ImportCsvTask(vm: BackupRestoreViewModel, uri: Uri?, ins: InputStream?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { importCsvTask(vm, uri, ins) }
