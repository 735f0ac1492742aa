package com.fenbevik.lorrafen.ui.setting.backupcloud

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.backup.drive.CheckDriveSessionJob
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Collections

class DriveViewModel(app: Context) : ViewModel() {
    val context: Context = app
    /**
     * The cast throws ClassCastException unless app is a LorrafenApplication.
     */
    val signInClient = (app as LorrafenApplication).googleSignInManager
    var driveService: Drive? = null

    var pendingRequest = -1

    val backupResults = MutableSharedFlow<Boolean>()
    val restoreResults = MutableSharedFlow<Boolean>()
    val signInIntents = MutableSharedFlow<Int>()
    val driveFiles = MutableSharedFlow<Any?>()
    val downloadProgress = MutableSharedFlow<String>()
    val deleteResults = MutableSharedFlow<Int>()
    val errors = MutableSharedFlow<Boolean>()

    @Throws(IOException::class)
    fun deleteBackupFile() {
        // Nothing is listed or deleted while driveService is null.
        val files = driveService?.files()?.list()?.setSpaces("appDataFolder")?.execute()?.files
        // Only the first file with this name is deleted; any others with the same name stay.
        val fileId = files?.firstOrNull { it.name == "lorrafen_backup.csv" }?.id
        if (!fileId.isNullOrEmpty()) {
            driveService?.files()?.delete(fileId)?.execute()
        }
    }

    @Throws(FileNotFoundException::class)
    fun downloadBackupFile(
        fileId: String?,
        fileName: String,
        onDownloaded: (Exception?, InputStream) -> Unit,
    ) {
        // getExternalFilesDir can return null; File(null, fileName) then resolves fileName as a
        // relative path.
        val externalFilesDir = context.getExternalFilesDir(null)
        val file = java.io.File(externalFilesDir?.path, fileName)
        // The local copy is removed before the download, even when fileId is null.
        if (file.exists()) {
            file.delete()
        }
        // A null fileId emits no result at all, neither success nor failure.
        if (fileId != null) {
            val stream = driveService?.files()?.get(fileId)?.executeMediaAsInputStream()
            // The stream is null when driveService was never built, and that case is reported as a
            // failed restore.
            if (stream == null) {
                viewModelScope.launch { restoreResults.emit(false) }
            } else {
                // The callback always receives a null exception here and takes over the open
                // stream.
                onDownloaded(null, stream)
            }
        }
    }

    @Throws(IOException::class)
    fun listBackupFiles(): List<File>? {
        val activity = signInClient
        if (activity != null) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            if (account != null) {
                val credential =
                    GoogleAccountCredential.usingOAuth2(
                        activity,
                        Collections.singletonList("https://www.googleapis.com/auth/drive.appdata"),
                    )
                credential.selectedAccount = account.account
                driveService =
                    Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                        .setRootUrl(activity.getString(R.string.drive_root_url))
                        .setApplicationName(activity.getString(2131886140))
                        .build()
            }
        }
        return driveService
            ?.files()
            ?.list()
            ?.setSpaces("appDataFolder")
            ?.setFields("files(id, name, parents, size, createdTime)")
            ?.execute()
            ?.files
    }

    fun requestSignIn() {
        val options =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build()
        val activity = signInClient
        if (activity != null) {
            val intent = GoogleSignIn.getClient(activity, options).signInIntent
            // signInIntents has no replay, so an intent emitted with no collector is lost.
            viewModelScope.launch { signInRequests.emit(intent) }
        }
    }

    fun refreshFiles() {
        // execute() blocks on the network, so the listing runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            driveFiles.emit(listBackupFiles())
        }
    }

    // screens part: members the settings screen and the drive jobs call
    /** The request the session check serves (1 backup, 2 restore): pendingRequest under the screen's name. */
    var currentAction: Int
        get() = pendingRequest
        set(value) { pendingRequest = value }

    /** Where a checked session goes next: 1 exports the CSV to upload, 2 lists and downloads the backups. */
    val backupTarget: Int get() = pendingRequest

    /** true once signInWithAccount has built the Drive service for the chosen account, false if that failed. */
    val isSignedIn = MutableSharedFlow<Boolean>()

    /** Checks network and sign-in, then carries on with the current request (CheckDriveSessionJob). */
    suspend fun checkDriveSession() = CheckDriveSessionJob(this).run()

    /** Builds the Drive service for the account the sign-in screen returned. */
    fun signInWithAccount(appContext: Context, account: Account?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val credential = GoogleAccountCredential.usingOAuth2(
                    appContext,
                    Collections.singletonList("https://www.googleapis.com/auth/drive.appdata"),
                )
                credential.selectedAccount = account
                driveService =
                    Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                        .setRootUrl(appContext.getString(R.string.drive_root_url))
                        .setApplicationName(appContext.getString(2131886140))
                        .build()
                isSignedIn.emit(true)
            } catch (e: Exception) {
                isSignedIn.emit(false)
            }
        }
    }

    // The flows as the drive jobs (app/backup/drive) fill them, read by the settings
    // screen's first-commit handlers (SettingsLambda): restoreResults signed-in state (2), driveFiles the
    // file list or a consent Intent (3), downloadProgress the last backup's date and size (4),
    // deleteResults the request to confirm (5: 1 backup, 2 restore, 3 backup over an existing one),
    // errors the upload result (6), backupResults signed out (7), signInIntents a message code (8: 4 no
    // backup on Drive, 5 failure).
    /** The Google sign-in intent of requestSignIn, for the sign-in launcher. */
    val signInRequests = MutableSharedFlow<Intent>()

    /** Shows the last backup's date and size again (downloadProgress), as after a sign-in or a backup. */
    fun signInIntents() {
        viewModelScope.launch(Dispatchers.IO) { app.backup.drive.LoadLatestBackupInfoJob(this@DriveViewModel).run() }
    }

    companion object {
        @JvmStatic
        fun listBackupFiles(viewModel: DriveViewModel): List<File>? = viewModel.listBackupFiles()

        @JvmStatic
        fun createSignInIntent(viewModel: DriveViewModel) = viewModel.requestSignIn()

        @JvmStatic
        fun deleteBackupFile(viewModel: DriveViewModel) = viewModel.deleteBackupFile()

        /** Downloads one backup file and hands its local uri and the open stream to [listener] (p1 Uri, p2 InputStream). */
        @JvmStatic
        fun downloadBackup(viewModel: DriveViewModel, fileId: String?, fileName: String, listener: (Any?, Any?) -> Any?) {
            val uri = Uri.fromFile(java.io.File(viewModel.context.getExternalFilesDir(null)?.path, fileName))
            viewModel.downloadBackupFile(fileId, fileName) { _, stream -> listener(uri, stream) }
        }
    }
}
