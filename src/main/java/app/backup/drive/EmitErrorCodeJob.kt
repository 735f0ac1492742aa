/*
 * Emits the code 5 on the view model's signInIntents flow.
 */
package app.backup.drive

import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

class EmitErrorCodeJob(private val viewModel: DriveViewModel) {
    suspend fun run() {
        viewModel.signInIntents.emit(5)
    }
}
