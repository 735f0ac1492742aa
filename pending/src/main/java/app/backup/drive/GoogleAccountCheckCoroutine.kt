package app.backup.drive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun checkGoogleAccount(viewModel: DriveViewModel) {
    val storage = y1.i.J(viewModel.context)
    // Reads the stored account under the storage lock; true when one is stored.
    val signedIn = synchronized(storage) { (storage.u as GoogleSignInAccount?) != null }
    viewModel.restoreResults.emit(signedIn)
}
