/*
 * Handles UI events for the export screen, choosing what to do by an integer index fixed at
 * construction, so one class serves as every listener the fragment and its dialogs need. Some
 * branches create a new callback with another index to chain steps: dialogs opened under 3, 6 and
 * 8 report their choice through 2, 5 and 7. A CSV export reports whether it is empty through 9,
 * and the export paths under 13 and the default branch deliver files to 11 and 12 or to 14 and 15.
 * Each branch casts p1 to the type its index expects.
 */
package app.datapicker.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.export.FlowObserver
import app.purchase.ExportFormat
import app.util.AppUtils
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment
import com.fenbevik.lorrafen.ui.widget.CustomSegment
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.dialog.showSingleChoiceDialog
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * Extends Lambda with arity 1 and implements a one-argument function type, so an instance can be
 * passed wherever a (Any?) -> Unit is expected.
 */
internal class ExportDataCallback(private val fragment: ExportDataFragment, private val index: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // A Boolean shows or hides the loading dialog, and a null dialog is left alone.
            0 -> if (p1 as Boolean) fragment.loadingDialog?.show() else fragment.loadingDialog?.dismiss()
            1 -> fragment.binding.itemPeriod.content = if (p1 as Boolean) fragment.getString(2131886128) else fragment.getString(2131886591)
            // The chosen encoding is also stored in the view model, where writeCsv and pdfPrint
            // read it as encodingLabel.
            2 -> { val v = p1 as String; fragment.binding.itemEncoding.content = v; fragment.viewModel.encodingLabel = v }
            3 -> fragment.progressDialog = FlowObserver.showEncodingDialog((p1 as View).context, fragment.binding.itemEncoding.content, ExportDataCallback(fragment, 2))
            4 -> {
                val navController = fragment.findNavController()
                val bundle = Bundle()
                // The period goes into the bundle as a two-element array of its first and second
                // values, together with whether all periods are selected.
                bundle.putLongArray("EXTRA_KEY_PERIOD", longArrayOf(fragment.viewModel.period.first, fragment.viewModel.period.second))
                bundle.putBoolean("EXTRA_KEY_IS_ALL_PERIOD", fragment.viewModel.allPeriod.value as Boolean)
                navController.sendThrottledMessage(2131296325, bundle)
            }
            5 -> { val o = p1 as String
                fragment.binding.itemOrder.content = o
                // Ascending is true only when the chosen label equals the first string passed to
                // the dialog opened under index 6.
                fragment.viewModel.ascending = o == fragment.getString(2131886142) }
            6 -> fragment.progressDialog = fragment.context?.let { it.showSingleChoiceDialog(fragment.getString(2131886142), fragment.getString(2131886266), null, fragment.binding.itemOrder.content, ExportDataCallback(fragment, 5)) }
            7 -> { val s = p1 as String
                fragment.binding.itemType.content = s
                // The first option label of the dialog under index 8 maps to
                // CustomSegment.defaultSelection, the second maps to 0, and any other value maps
                // to 2.
                fragment.viewModel.typeFilter = when {
                    s == fragment.getString(2131886345) -> CustomSegment.defaultSelection
                    s == fragment.getString(2131886303) -> 0
                    else -> 2
                } }
            8 -> fragment.progressDialog = fragment.context?.let { it.showSingleChoiceDialog(fragment.getString(2131886127), fragment.getString(2131886345), fragment.getString(2131886303), fragment.binding.itemType.content, ExportDataCallback(fragment, 7)) }
            9 -> fragment.handleExportResult(p1 as Boolean)
            10 -> {
                val results = fragment.searchResults
                // With search results present, the filters are applied to them and emptiness is
                // reported at once; otherwise a CSV export runs and reports through index 9.
                if (results != null) {
                    fragment.viewModel.applyRowFilters(results)
                    fragment.handleExportResult(fragment.viewModel.visibleRows.isEmpty())
                } else {
                    fragment.viewModel.exportWithFormat(ExportFormat.CSV, ExportDataCallback(fragment, 9))
                }
            }
            11 -> fragment.printFile(p1 as File)
            12 -> fragment.printFile(p1 as File)
            13 -> {
                val results = fragment.searchResults
                if (results != null) {
                    val model = fragment.viewModel
                    val onFile = ExportDataCallback(fragment, 11)
                    model.exportingFlag.value = true
                    model.applyRowFilters(results)
                    model.exportInChunks(onFile)
                } else {
                    val model = fragment.viewModel
                    val onFile = ExportDataCallback(fragment, 12)
                    // Without search results, all entries are exported in the view model's scope,
                    // so the work is cancelled if that scope is cancelled.
                    model.viewModelScope.launch { exportAllEntries(model, onFile) }
                }
            }
            14 -> fragment.openFile(p1 as File)
            15 -> fragment.openFile(p1 as File)
            else -> {
                // Works like index 13 but sends the resulting files to openFile through 14 and 15
                // instead of printing them.
                val results = fragment.searchResults
                if (results != null) {
                    val model = fragment.viewModel
                    val onFile = ExportDataCallback(fragment, 14)
                    model.exportingFlag.value = true
                    model.applyRowFilters(results)
                    model.exportInChunks(onFile)
                } else {
                    val model = fragment.viewModel
                    val onFile = ExportDataCallback(fragment, 15)
                    model.viewModelScope.launch { exportAllEntries(model, onFile) }
                }
            }
        }
    }
}
