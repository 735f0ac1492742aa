/*
 * Turns PdfBuilder's callback-style rendering into a suspend call: the onFinished listener
 * completes a CompletableDeferred, and the function waits on it before returning.
 */
package app.datapicker.ui

import android.content.Context
import android.os.Handler
import android.print.PrintAttributes
import app.pdf.PdfBuilder
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import java.io.File
import kotlinx.coroutines.CompletableDeferred

/** Renders an HTML string to PDF via [PdfBuilder] and returns whether it succeeded. */
internal suspend fun pdfPrint(model: ExportViewModel, content: String?, file: File?): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        val context: Context? = model.context
        val encoding: String = model.encodingLabel
        val endListener: (Boolean) -> Unit = { deferred.complete(it) }
        val printJob = PdfBuilder()
        printJob.context = context
        printJob.content = content
        printJob.file = file
        printJob.encoding = encoding
        printJob.onFinished = endListener
        // Pages use JIS B4 media at 400 by 400 dpi with no minimum margins.
        val attributes: PrintAttributes = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.JIS_B4)
                .setResolution(PrintAttributes.Resolution("RESOLUTION_ID", "RESOLUTION_ID", 400, 400))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
        printJob.printAttributes = attributes
        // A missing context, content or file completes the result with false at once, so the await
        // below never waits on a job that was never posted.
        if (context == null || content == null || file == null) {
            endListener(false)
        } else {
            // The job is posted as a Runnable to the main looper, and the calling coroutine only
            // suspends until it reports.
            Handler(context.mainLooper).post(printJob)
        }
        return deferred.await()
    }
