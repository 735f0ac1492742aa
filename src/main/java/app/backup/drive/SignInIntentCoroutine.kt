/*
 * Forwards a sign-in Intent to driveFiles, suspending until emit returns.
 */
package app.backup.drive

import android.content.Intent
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun emitSignInIntent(viewModel: DriveViewModel, intent: Intent) {
    viewModel.driveFiles.emit(intent)
}
