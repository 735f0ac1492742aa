/*
 * Turns the view model's pendingRequest into one emission: 1 emits false on errors and 2 emits 5
 * on signInIntents; DriveStateCoroutine only wraps this call.
 */
package app.backup.drive

import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun checkPendingRequest(viewModel: DriveViewModel) {
    val PENDING_BACKUP = 1
    val PENDING_RESTORE = 2

    // With no else branch, 0 or any other value emits nothing.
    when (viewModel.pendingRequest) {
        PENDING_BACKUP -> {
            viewModel.errors.emit(false)
        }
        PENDING_RESTORE -> {
            val REQUEST_SIGN_IN_FOR_RESTORE = 5
            viewModel.signInIntents.emit(REQUEST_SIGN_IN_FOR_RESTORE)
        }
    }
}

/** CheckDriveSessionJob's step when offline or the check failed: checkPendingRequest as a job. */
class DriveStateCoroutine(private val viewModel: DriveViewModel) {
    suspend fun run() = checkPendingRequest(viewModel)
}
