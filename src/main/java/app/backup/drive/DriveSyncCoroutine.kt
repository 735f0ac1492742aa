/*
 * Lists backup files and emits one result per call: a restore with no files emits 4 on
 * signInIntents, a backup with files emits 3 on deleteResults, and otherwise pendingRequest goes
 * to deleteResults. A UserRecoverableAuthIOException sends its intent to driveFiles instead; any
 * other exception emits pendingRequest on deleteResults.
 */
package app.backup.drive

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun syncDriveFiles(viewModel: DriveViewModel) {
    val REQUEST_NO_FILES = 4
    val PENDING_BACKUP = 1
    val PENDING_RESTORE = 2
    val CHECK_QUOTA = 3

    try {
        val files = viewModel.listBackupFiles()
        // A null list counts as no files, so null with request 2 also emits 4.
        if (files.isNullOrEmpty() && viewModel.pendingRequest == PENDING_RESTORE) {
            viewModel.signInIntents.emit(REQUEST_NO_FILES)
            return
        }
        val filesList = viewModel.listBackupFiles()
        if (!filesList.isNullOrEmpty() && viewModel.pendingRequest == PENDING_BACKUP) {
            viewModel.deleteResults.emit(CHECK_QUOTA)
            return
        }
        // Example: request 1 with no files, or request 2 with files, emits 1 or 2 here.
        viewModel.deleteResults.emit(viewModel.pendingRequest)
    } catch (c: UserRecoverableAuthIOException) {
        // This exception carries the Intent the user must complete to grant access.
        viewModel.driveFiles.emit(c.intent)
    } catch (e: Exception) {
        viewModel.deleteResults.emit(viewModel.pendingRequest)
    }
}

/** CheckDriveSessionJob's step once signed in: syncDriveFiles decides which request to confirm. */
class PerformDriveRequestJob(private val viewModel: DriveViewModel) {
    suspend fun run() = syncDriveFiles(viewModel)
}
