package app.datapicker.ui

import app.purchase.ExportFormat
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File

/** The launch block of the premium export (ActionLambda 11): writes the CSV and hands the file to [onDone]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun WriteCsvCoroutine(continuation: kotlin.coroutines.Continuation<*>?, onDone: (File?) -> Unit, model: ExportViewModel, format: ExportFormat): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { writeCsv(model, format, onDone) }
