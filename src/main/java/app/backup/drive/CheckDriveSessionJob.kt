/*
 * Decides how a Drive action proceeds. It first requires an active network with a cellular, Wi-Fi
 * or Ethernet transport, then a last signed-in Google account, and then hands off to
 * PerformDriveRequestJob. A missing network or an unexpected exception falls back to
 * DriveStateCoroutine, and a missing account asks the view model to create a sign-in intent.
 * Follow-up jobs are launched on viewModelScope with Dispatchers.IO, so run returns before they
 * finish.
 */
package app.backup.drive

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckDriveSessionJob(private val viewModel: DriveViewModel) {
    suspend fun run() {
        val context = viewModel.context
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities, as when there is no active network, give false through the elvis
        // operator.
        val hasInternet = capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false

        if (hasInternet) {
            // The UserRecoverableAuthIOException clause must stay before the generic Exception
            // clause, which would otherwise catch it and start DriveStateCoroutine instead.
            try {
                // Last signed-in Google account
                val account = GoogleSignIn.getLastSignedInAccount(context)
                if (account != null) {
                    // Backup files are listed first only when pendingRequest is 2. A null or empty
                    // list emits 4 and returns, so PerformDriveRequestJob is not launched.
                    if (viewModel.pendingRequest == 2) {
                        val files = DriveViewModel.listBackupFiles(viewModel)
                        if (files.isNullOrEmpty()) {
                            viewModel.signInIntents.emit(4)
                            return
                        }
                    }
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        PerformDriveRequestJob(viewModel).run() }
                } else {
                    DriveViewModel.createSignInIntent(viewModel)
                }
            } catch (e: UserRecoverableAuthIOException) {
                // The intent from e.intent is emitted on driveFiles instead of taking the generic
                // failure path.
                val intent = e.intent
                viewModel.driveFiles.emit(intent)
            } catch (e: Exception) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DriveStateCoroutine(viewModel).run() }
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                DriveStateCoroutine(viewModel).run() }
        }
    }
}
