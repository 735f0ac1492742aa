/*
 * Defers one of two background jobs behind a no-argument function whose three untyped slots are
 * cast by mode. Mode 0 starts importCsvTask and mode 1 starts writeCsv, each on Dispatchers.IO in
 * its view model's scope. invoke returns Unit at once without waiting for the job, and any other
 * mode throws.
 */
package app.backuprestore

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.datapicker.ui.writeCsv
import app.ledger.ui.ViewClickAction
import androidx.fragment.app.FragmentActivity
import repository.AccountRepository
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate

class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val model = (first as BackupRestoreFragment).viewModel
                // The uri and the stream may each be null; importCsvTask reads the stream when one
                // is given and opens the uri only otherwise.
                val uri = second as Uri?
                val inputStream = third as InputStream?
                model.viewModelScope.launch(Dispatchers.IO) {
                    importCsvTask(model, uri, inputStream)
                }
                Unit
            }
            1 -> {
                val model = first as ExportViewModel
                // The format is read once here, before the coroutine starts, and whatever writeCsv
                // hands its callback is forwarded to the action built below.
                val exportFormat = model.exportFormat
                val action = ViewClickAction(second as AccountRepository, 19, third as FragmentActivity)
                model.viewModelScope.launch(Dispatchers.IO) {
                    writeCsv(model, exportFormat) { action(it) }
                }
                Unit
            }
            // Modes 2 and 3 copied OkHttp internals (DeferredActionLibraryParts.kt); nothing creates them.
            else -> throw UnsupportedOperationException("DeferredAction mode $mode")
        }
    }
}
