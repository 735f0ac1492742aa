/*
 * Uploads a local CSV backup into the Drive appDataFolder as lorrafen_backup.csv and reports the
 * outcome as a Boolean on the view model's errors flow. The previous backup is removed first
 * through DriveViewModel.deleteBackupFile, so the upload replaces it rather than adding a second
 * file.
 */
package app.backup.drive

import com.google.api.client.http.FileContent
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel
import java.io.File

class UploadBackupJob(
    private val backupFile: File?,
    private val viewModel: DriveViewModel
) {
    suspend fun run() {
        try {
            val fileMetadata = com.google.api.services.drive.model.File().apply {
                name = "lorrafen_backup.csv"
                parents = listOf("appDataFolder")
            }
            
            // A null backupFile falls back to lorrafen_backup.csv in the app's external files
            // directory.
            val localFile = backupFile ?: File(viewModel.context.getExternalFilesDir(null), "lorrafen_backup.csv")
            
            if (localFile.exists()) {
                // Deletion runs before create. If create then fails, the exception path emits
                // false and the old backup is already gone.
                DriveViewModel.deleteBackupFile(viewModel)
                val uploaded = viewModel.driveService?.files()?.create(
                    fileMetadata,
                    FileContent("text/csv", localFile)
                )
                    ?.setFields("id, parents")
                    ?.execute()
                // true after the create call; false on missing file, missing Drive service or exception.
                viewModel.errors.emit(uploaded != null)
            } else {
                viewModel.errors.emit(false)
            }
        } catch (e: Exception) {
            viewModel.errors.emit(false)
        }
    }
}

/** The launch block the settings screen passes to viewModelScope.launch; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UploadBackupJob(backupFile: File?, viewModel: DriveViewModel, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { UploadBackupJob(backupFile, viewModel).run() }
