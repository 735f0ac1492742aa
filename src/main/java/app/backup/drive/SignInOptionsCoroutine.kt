/*
 * Clears driveService, then, when signInClient is set, builds default Google Sign-In options with
 * the e-mail request and gets a client for them. If an account is already signed in, it starts a
 * sign-out and an access revocation and emits true on backupResults.
 */
package app.backup.drive

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.TaskExecutors
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel

suspend fun configureSignInOptions(viewModel: DriveViewModel) {
    // This reset happens before any check, so driveService ends up null even when nothing is
    // emitted.
    viewModel.driveService = null

    // The default sign-in with the e-mail address (Builder.build() adds the e-mail scope).
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build()

    val driveClient = viewModel.signInClient
    if (driveClient != null) {
        val service = GoogleSignIn.getClient(driveClient, options)

        // getLastSignedInAccount returns null when no account is stored; then neither task starts
        // and nothing is emitted.
        val signedAccount = GoogleSignIn.getLastSignedInAccount(driveClient)
        if (signedAccount != null) {
            service.signOut().addOnCompleteListener { }
            val task = service.revokeAccess()
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD) { }
            // The emit follows right after both tasks start, without waiting for them to complete.
            viewModel.backupResults.emit(true)
        }
    }
}

/** The launch block the settings screen passes to viewModelScope.launch; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SignInOptionsCoroutine(viewModel: DriveViewModel, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { configureSignInOptions(viewModel) }
