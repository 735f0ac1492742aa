package app.backuprestore

import android.net.Uri
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel
import java.io.OutputStreamWriter
import java.io.PrintWriter

// 指定 URI へバックアップを書き出す。処理中は categoryChannel に true を流し、
// 書き出しの成否を fixedCostChannel に流す (出力先を開けなかった場合は成否を流さない)。
internal suspend fun BackupRestoreViewModel.writeBackup(uri: Uri) {
    categoryChannel.save(true)
    try {
        context.contentResolver.openOutputStream(uri)?.use { stream ->
            PrintWriter(OutputStreamWriter(stream)).use { writer ->
                writeExportCsv(writer)

                fixedCostChannel.save(!writer.checkError())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        fixedCostChannel.save(false)
    }
    // Runs after both success and any caught exception, so the busy flag is always cleared.
    categoryChannel.save(false)
}

/** ActivityResultHandler's name for the write into the document the user created. */
internal suspend fun backupWriter(model: BackupRestoreViewModel, uri: Uri) = model.writeBackup(uri)

/** The backup screen's flows are written (emitted) through this name. */
internal suspend fun <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.save(value: T) = emit(value)
