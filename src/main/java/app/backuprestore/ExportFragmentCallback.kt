/*
 * One class serves as every export-screen callback. The kind chosen at construction selects the
 * branch of invoke, and value is cast to whatever that branch expects (Boolean, String or View),
 * so pairing a kind with the wrong value type throws ClassCastException. Dialog branches build new
 * instances as their result handlers: format picking (3) hands results to 2, encoding picking (5)
 * to 4, and the export action hands its outcome to 8. Shared state lives in
 * fragment.exportViewModel (exportFormat, encodingLabel) and in fragment.Dialog, which holds the
 * dialog most recently opened here.
 */
package app.backuprestore

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.purchase.ExportFormat
import app.util.FlowObserver
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment
import app.dialog.showMessageDialog
import app.dialog.showSingleChoiceDialog
import app.dialog.showExportFormatDialog
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * Kinds 0 to 8 each have their own branch, and any other kind value runs the export.
 */
class ExportFragmentCallback(private val fragment: ExportDataToOtherSoftFragment, private val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    fragment.binding.fixedCostSetting.setContent(fragment.getString(R.string.enable_fixed_cost_item))
                } else {
                    fragment.binding.fixedCostSetting.setContent(fragment.getString(R.string.disable_fixed_cost_item))
                }
            }
            1 -> {
                if (value as Boolean) {
                    fragment.binding.exportTimesLayout.visibility = View.VISIBLE
                } else {
                    fragment.binding.exportTimesLayout.visibility = View.GONE
                }
            }
            // Picking a format also resets the encoding: the Yayoi label forces Shift_JIS and
            // every other label forces UTF-8. This overwrites any encoding picked earlier, so an
            // encoding choice only survives if it is made after the format.
            2 -> {
                fragment.binding.formatSetting.setContent(value as String)
                if (value == fragment.getString(R.string.txt_yayoi_soft)) {
                    fragment.binding.encodingSetting.setContent(fragment.getString(R.string.shiftJisEncoding))
                    fragment.exportViewModel.encodingLabel = fragment.getString(R.string.shiftJisEncoding)
                } else {
                    fragment.binding.encodingSetting.setContent(fragment.getString(R.string.utf8Encoding))
                    fragment.exportViewModel.encodingLabel = fragment.getString(R.string.utf8Encoding)
                }
                // `value` はラベル文字列のため、label が一致する `ExportFormat` を逆引きする
                // (一致するものがなければ `YAYOI_SOFT`)。
                fragment.exportViewModel.exportFormat = ExportFormat.entries.lastOrNull { it.label == value } ?: ExportFormat.YAYOI_SOFT
            }
            3 -> {
                val context = fragment.context
                // When the fragment has no context, Dialog is cleared to null rather than keeping
                // a reference to an earlier dialog.
                fragment.Dialog = if (context != null) {
                    context.showExportFormatDialog(fragment.getString(R.string.txt_yayoi_soft), fragment.getString(R.string.lbl_cancel), fragment.getString(R.string.button_dialog_ok), fragment.binding.formatSetting.getContent(), ExportFragmentCallback(fragment, 2))
                } else {
                    null
                }
            }
            // The chosen label is stored as is, both on screen and in the view model, with no
            // check against known encodings.
            4 -> {
                fragment.binding.encodingSetting.setContent(value as String)
                fragment.exportViewModel.encodingLabel = value
            }
            5 -> {
                fragment.Dialog = FlowObserver.showEncodingDialog((value as View).context, fragment.binding.encodingSetting.getContent(), ExportFragmentCallback(fragment, 4))
            }
            // The view model's date range travels as a two-element long array, start then end,
            // alongside the current all-period flag.
            6 -> {
                fragment.findNavController().sendThrottledMessage(
                    2131296328,
                    bundleOf(
                        "EXTRA_KEY_PERIOD" to longArrayOf(fragment.exportViewModel.dateRange.first, fragment.exportViewModel.dateRange.second),
                        "EXTRA_KEY_IS_ALL_PERIOD" to fragment.exportViewModel.allTimeFlag.value
                    ),
                )
            }
            7 -> {
                fragment.findNavController().sendThrottledMessage(2131296329, bundleOf(Pair("EXTRA_KEY_WEB_VIEW_NAME", "HowToImport")))
            }
            // A true value shows a message dialog. A false value sends the user down the purchase
            // paths below.
            8 -> {
                if (value as Boolean) {
                    fragment.context?.let { it.showMessageDialog(fragment.getString(2131886276), null, null) }
                } else {
                    // Remaining uses are 5 minus the stored count, which defaults to 0. A stored 3
                    // leaves 2, so the offer dialog opens, while a stored 5 or more leaves 0 or
                    // less and falls to movePurchaseMonthEvent. The premium check runs first, so
                    // premium users never reach the count branches.
                    val timesAfterExport = 5 - fragment.settingPref.prefs.getInt("KEY_GET_EXPORT_TIMES", 0)
                    if (fragment.settingPref.isPremium()) {
                        FlowObserver.showPurchaseFlowSelecter(fragment.requireActivity(), fragment.exportViewModel)
                    } else if (timesAfterExport > 0) {
                        FlowObserver.showGetProAllFeaturesOptionDialog(fragment.requireActivity(), timesAfterExport, fragment.exportViewModel, fragment.settingPref)
                    } else { // 残り回数なし
                        FlowObserver.movePurchaseMonthEvent(fragment, 2131296327, fragment.firebaseAnalytics)
                    }
                }
            }
            else -> { // ビューのタップ: 選択中の形式でエクスポートを実行
                // Exports with whatever format kind 2 last stored in the view model.
                fragment.exportViewModel.exportWithFormat(
                    fragment.exportViewModel.exportFormat,
                    ExportFragmentCallback(fragment, 8),
                )
            }
        }
    }
}
