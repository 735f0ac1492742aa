/*
 * Lists the files in the Drive appDataFolder space and hands each one to
 * DriveViewModel.downloadBackup with the given listener. Any exception emits 5 on signInIntents.
 */
package app.backup.drive

import app.calendar.state.CallbackDispatcher
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

class ListBackupFilesJob(
    private val viewModel: DriveViewModel,
    private val listener: CallbackDispatcher
) {
    suspend fun run() {
        try {
            // When driveService is null, the safe-call chain yields null, so nothing is downloaded
            // and nothing is emitted. setFields keeps only id, name, parents and size for each
            // file.
            val fileList = viewModel.driveService?.files()?.list()
                ?.setSpaces("appDataFolder")
                ?.setFields("files(id, name, parents, size)")
                ?.execute()
            fileList?.files?.forEach { file ->
                DriveViewModel.downloadBackup(viewModel, file.id, file.name, listener)
            }
        } catch (e: Exception) {
            viewModel.signInIntents.emit(5)
        }
    }
}

/** The launch block the settings screen passes to viewModelScope.launch; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ListBackupFilesJob(viewModel: DriveViewModel, listener: CallbackDispatcher, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { ListBackupFilesJob(viewModel, listener).run() }
