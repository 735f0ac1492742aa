package app.backuprestore

import app.util.FileUtils
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter

internal suspend fun exportCsvTask(
    vm: BackupRestoreViewModel
) {
    // true is sent before the work and false after it, so the loading state clears whether the
    // export succeeds or fails.
    vm.categoryChannel.emit(true)

    try {
        val f = File(vm.context.getExternalFilesDir(null)?.path, FileUtils.generateFileName())
        f.createNewFile()

        val p = PrintWriter(OutputStreamWriter(FileOutputStream(f)))
        BackupRestoreViewModel.exportCsv(vm, p)

        // The file is sent on success, and null after any exception or failed write.
        vm.memoChannel.emit(if (p.checkError()) null else f)

    } catch (e: Exception) {
        vm.memoChannel.emit(null)
    }
    vm.categoryChannel.emit(false)

}

/** The launch block the settings screen passes to viewModelScope.launch; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ExportCsvTask(vm: BackupRestoreViewModel, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { exportCsvTask(vm) }
