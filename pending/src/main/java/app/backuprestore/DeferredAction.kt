package app.backuprestore

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.datapicker.ui.writeCsvCoroutine
import app.ledger.ui.ViewClickAction
import app.navigation.NavActivityHolder
import repository.AccountRepository
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * The types of first, second and third depend on mode; a mismatch throws ClassCastException.
 */
class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // Either the uri or the stream may be null; importCsvTask reads the stream when it is
            // given and otherwise opens the uri.
            0 -> {
                val model = (first as BackupRestoreFragment).viewModel
                val uri = second as Uri?
                val inputStream = third as InputStream?
                model.viewModelScope.launch(Dispatchers.IO) {
                    importCsvTask(model, uri, inputStream)
                }
                Unit
            }
            1 -> {
                val model = first as ExportViewModel
                // The format is read before launching, so the coroutine writes with the value
                // current at call time.
                val exportFormat = model.exportFormat
                val action = ViewClickAction(second as AccountRepository, 19, third as NavActivityHolder)
                model.viewModelScope.launch(Dispatchers.IO) {
                    writeCsvCoroutine(action, model, exportFormat)
                }
                Unit
            }
            2 -> {
                // Cleans the peer chain when a cleaner is set, then narrows it to X.509 certificates
                val certificate = (first as t6.e_2).b
                val certificateChain = second as List<Certificate>
                (if (certificate != null){
                    certificate.g(third as String,certificateChain)
                }else{
                    certificateChain
                }).map { cert->
                    cert as X509Certificate
                }
            }
            else -> {
                // Unlike mode 2, this branch requires the field to be set and throws
                // NullPointerException when it is null.
                val certificate = (first as t6.e_2).b!!
                val certificateChain = (second as t6.k_2).a()
                certificate.g((third as t6.a).h.d,certificateChain)
            }
        }
    }
}
