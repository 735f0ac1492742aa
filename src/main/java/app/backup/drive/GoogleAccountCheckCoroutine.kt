package app.backup.drive

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun checkGoogleAccount(viewModel: DriveViewModel) {
    // True when a signed-in account is stored.
    val signedIn = GoogleSignIn.getLastSignedInAccount(viewModel.context) != null
    viewModel.restoreResults.emit(signedIn)
}

/** The launch block the settings screen passes to viewModelScope.launch; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GoogleAccountCheckCoroutine(viewModel: DriveViewModel, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { checkGoogleAccount(viewModel) }
