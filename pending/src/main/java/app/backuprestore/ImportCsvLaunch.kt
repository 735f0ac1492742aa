package app.backuprestore

import android.net.Uri
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel
import java.io.InputStream

/** The launch block the settings screen's file picker result passes to viewModelScope.launch. */
@Suppress("FunctionName")
fun ImportCsvTask(vm: BackupRestoreViewModel, uri: Uri?, ins: InputStream?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { importCsvTask(vm, uri, ins) }
