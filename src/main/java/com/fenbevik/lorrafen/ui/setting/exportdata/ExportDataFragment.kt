/*
 * Export screen that collects the CSV options (character code, data target, period and display
 * order) into ExportViewModel. From there it starts a CSV export, prints a PDF or opens a PDF. Its
 * arguments may carry JSON-encoded search rows and a file name; decoded rows switch the titles to
 * their search variants. Option rows open dialogs whose callbacks update both the view model and
 * the row text. The period row opens DataPeriodFragment and reads its answer through a fragment
 * result. Export outcomes arrive through the view model's noDataEvent and exportedFile flows, and
 * handleExportResult picks unlimited, quota-limited or blocked export from a stored count of past
 * exports.
 */
package com.fenbevik.lorrafen.ui.setting.exportdata

import alerts.dismissSafely
import alerts.showCharacterCodeDialog
import alerts.showDataTargetDialog
import alerts.showDisplayOrderDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentExportDataBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.CustomSegment
import common.listSerializer
import app.ui2.viewBinding
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import app.datapicker.ui.ExportQuota
import app.util.flow.collectFlow
import app.purchase.ExportFormat
import helpers.getButtonWidth
import json.JsonParser
import repository.AccountRepository
import printing.PdfDocumentAdapter
import app.dailydata.DailyDataExport
import utils.FileUtils
import java.io.File
import app.collections.CollectionsIndexUtils
import app.dialog.createProgressDialog
import app.dialog.showMessageDialog
import androidx.appcompat.app.AlertDialog

class ExportDataFragment : BaseFragment(27) {

    /**
     * The setter copies each assignment into viewModel.searchRows, so the fragment and the view
     * model see the same rows as long as they are only set through this property.
     */
    var searchResults: List<DailyDataExport>? = null
        set(value) { field = value; viewModel.searchRows = value }

    val binding: FragmentExportDataBinding by viewBinding(FragmentExportDataBinding::bind)
    val viewModel: ExportViewModel by viewModels()

    /**
     * lateinit and not assigned in this class, so it must be set before an export result reaches
     * handleExportResult.
     */
    lateinit var settingPref: AccountRepository

    /**
     * Holds whichever option dialog was opened last, not only progress dialogs, so a screen-size
     * change closes any of them.
     */
    var progressDialog: Dialog? = null
    /**
     * Shown while a PDF is being built, and closed in the createPdf callback before the file is
     * used.
     */
    var loadingDialog: AlertDialog? = null

    override fun onScreenSizeChanged() {
        adjustItemWidths()
        // Copied to a local so that the null check and the isShowing check apply to the same
        // reference.
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismissSafely()
        }
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(bottom = 0, isMargin = false)
        binding.toolbar.animateLayout()
        binding.llExport.applyInsetsPadding(top = 0, right = 0, bottom = null)
    }

    override fun onThemeApplied() {

    }

    private fun adjustItemWidths() {
        // Width is recomputed from the current context each time, which is why onScreenSizeChanged
        // calls this again.
        binding.tvExportData.layoutParams.width = requireContext().getButtonWidth()
        binding.tvPrint.layoutParams.width = requireContext().getButtonWidth()
        binding.tvExportPdf.layoutParams.width = requireContext().getButtonWidth()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.apply {
            // A missing key or an empty string leaves searchResults null, and that selects the
            // whole-list titles below.
            val mJsonSearchResult: String = getString("KEY_LIST_SEARCH_EXPORT") ?: ""
            if (mJsonSearchResult.isNotEmpty()) {
                searchResults = JsonParser.instance.decode(
                    mJsonSearchResult,
                    listSerializer(DailyDataExport.serializer())
                )
            }
            val fileName: String? = getString("KEY_FILE_NAME_SEARCH_EXPORT")
            viewModel.fileName = fileName
        }


        loadingDialog = requireActivity().createProgressDialog(null)

        for (childAt in binding.llExport.children) {
            if (childAt is CustomItemSetting) {
                childAt.setBackgroundColorItem(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_item_one))
            }
        }
        // All CustomItemSetting children are painted with the item color first, and this row is
        // then overridden with the divider color.
        binding.cisExportType.setBackgroundColorItem(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_divider))

        binding.cisCharacterCode.setContent(viewModel.characterCode)
        // defaultSelection is checked first, then 0 shows "other" and any remaining value shows
        // expenditure. For example, a value of 1 that differs from defaultSelection shows
        // expenditure. The target dialog callback below uses the same mapping.
        binding.cisDataTarget.setContent(getString(
            when (viewModel.targetExport) {
                CustomSegment.defaultSelection -> R.string.action_all

                0 -> R.string.other
                else -> R.string.action_expenditure
            }
        ))
        // true means descending, the same convention the display order dialog callback uses.
        binding.cisDataDisplayOrder.setContent(getString(if (viewModel.dataDisplayOrder) R.string.display_order_descending else R.string.display_order_ascending))

        // Titles are only set when arguments exist; without them the layout's own text stays.
        if (arguments != null) {
            if (searchResults == null) {
                binding.toolbar.setTitle(getString(R.string.export_data))
                binding.tvTitle.text = getString(R.string.export_the_entire_list)
                binding.tvDescription.text = getString(R.string.export_all_desc)
            } else {
                binding.toolbar.setTitle(getString(R.string.export_search_data))
                binding.tvTitle.text = getString(R.string.export_search_results)
                binding.tvDescription.text = getString(R.string.export_search_desc)
            }
        }
        adjustItemWidths()
        // The flow's boolean is passed on as the error flag, so true shows the SQL error message
        // instead of exporting.
        collectFlow(viewModel.noDataEvent) { isNoData ->
            handleExportResult(this, isNoData)
        }
        collectFlow(viewModel.exportedFile) { file ->
            openFile(this, file)
        }

        binding.cisCharacterCode.setDebouncedClickListener(400L) {
            progressDialog = requireContext().showCharacterCodeDialog(viewModel.characterCode) { code ->
                viewModel.characterCode = code
                binding.cisCharacterCode.setContent(code)
            }
        }

        binding.cisDataPeriod.setDebouncedClickListener(400L) {
            val periodBundle = Bundle()
            // Start and end both 0 is the all-periods encoding, matching the result listener
            // below, which writes 0 and 0 for that case.
            periodBundle.putBoolean(
                "EXTRA_KEY_IS_ALL_PERIOD",
                viewModel.startDate == 0L && viewModel.endDate == 0L
            )
            periodBundle.putLongArray(
                "EXTRA_KEY_PERIOD",
                longArrayOf(viewModel.startDate, viewModel.endDate)
            )
            // The dialog is shown on the parent fragment manager. setFragmentResult in
            // DataPeriodFragment and setFragmentResultListener here both use that same manager,
            // which is how the answer gets back.
            DataPeriodFragment().apply { arguments = periodBundle }.show(parentFragmentManager, null)
        }

        binding.cisDataDisplayOrder.setDebouncedClickListener(400L) {
            progressDialog = requireContext().showDisplayOrderDialog(viewModel.dataDisplayOrder) { isDescending ->
                viewModel.dataDisplayOrder = isDescending
                binding.cisDataDisplayOrder.setContent(if (isDescending) getString(R.string.display_order_descending) else getString(R.string.display_order_ascending))
            }
        }

        binding.cisDataTarget.setDebouncedClickListener(400L) {
            progressDialog = requireContext().showDataTargetDialog(viewModel.targetExport) { pos ->
                viewModel.targetExport = pos
                binding.cisDataTarget.setContent(getString(
                    when (pos) {
                        CustomSegment.defaultSelection -> R.string.action_all
                        0 -> R.string.other
                        else -> R.string.action_expenditure
                    }
                ))
            }
        }

        binding.tvExportData.setDebouncedClickListener(400L) {
            viewModel.checkExportData()
        }

        binding.tvPrint.setDebouncedClickListener(400L) {
            // The loading dialog is closed before printing. A null file is ignored by printFile,
            // so the dialog still closes when no PDF is produced.
            loadingDialog?.show()
            viewModel.createPdf { file ->
                loadingDialog?.dismiss()
                printFile(this, file)
            }
        }

        binding.tvExportPdf.setDebouncedClickListener(400L) {
            loadingDialog?.show()
            viewModel.createPdf { file ->
                loadingDialog?.dismiss()
                // A null file is skipped here, because openFile needs a non-null File.
                file?.let { openFile(this, it) }
            }
        }


        // An all-periods answer stores 0 and 0, whatever the array holds. Otherwise, a missing
        // array keeps the previous dates.
        setFragmentResultListener("KEY_REQUEST_PERIOD_EXPORT") { _, bundle ->
            if (bundle.getBoolean("EXTRA_KEY_IS_ALL_PERIOD")) {
                viewModel.startDate = 0
                viewModel.endDate = 0
            } else {
                bundle.getLongArray("EXTRA_KEY_PERIOD")?.let {
                    viewModel.startDate = it[0]
                    viewModel.endDate = it[1]
                }
            }
        }
    }

    companion object {
        /**
         * Mở tệp xuất.
         */
        private fun openFile(fragment: ExportDataFragment, fileExport: File) {
            // The marker is compared as a plain path string. A match shows the same SQL error
            // message as a failed export instead of opening anything.
            if (fileExport.path == "NO_DATA") {
                fragment.context?.showMessageDialog(fragment.getString(R.string.sql_error))
            } else {
                FileUtils.openFile(fragment.requireActivity(), fileExport)
            }
        }

        /**
         * Báo lỗi, hoặc xuất dữ liệu CSV theo số lượt xuất còn lại.
         */
        private fun handleExportResult(fragment: ExportDataFragment, isError: Boolean) {
            if (isError) {
                fragment.context?.showMessageDialog(fragment.getString(R.string.sql_error))
            } else {
                // Set before every branch, so each export path below runs as CSV, while the PDF
                // buttons go through createPdf instead.
                fragment.viewModel.exportFormat = ExportFormat.CSV
                // Search rows, when present, are applied to the view model before exporting, so
                // only those rows are exported.
                fragment.searchResults?.let { fragment.viewModel.applyRowFilters(it) }
                // Remaining count is 5 minus the stored count. For example, 3 past exports leave
                // 2, and 5 or more leave 0 or less, which leads to the quota dialog.
                val remainingExportCount =
                    5 - fragment.settingPref.preferences.getInt("KEY_GET_EXPORT_TIMES", 0)
                // Unlimited export is checked first, so for such accounts the stored count is
                // never consulted.
                if (fragment.settingPref.canUseUnlimitedExport()) {
                    ExportQuota.exportDirectly(fragment.requireActivity(), fragment.viewModel)
                } else if (remainingExportCount > 0) {
                    ExportQuota.exportWithQuota(
                        fragment.requireActivity(), remainingExportCount, fragment.viewModel, fragment.settingPref
                    )
                } else {
                    ExportQuota.showQuotaDialog(
                        fragment, 2131296326, fragment.firebaseAnalytics
                    )
                }
            }
        }


        /**
         * In tệp PDF đã xuất.
         */
        private fun printFile(fragment: ExportDataFragment, fileExport: File?) {
            if (fileExport != null) {
                // The job name is the app name followed by " Document", and the paper size is JIS
                // B4. No other print attributes are set.
                val printManager = fragment.requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
                val jobName = "${fragment.requireContext().getString(R.string.app_name)} Document"
                val printAttributes = PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.JIS_B4)  // Kích thước giấy
                printManager.print(jobName, PdfDocumentAdapter(fileExport), printAttributes.build())
            }
        }
    }

    // The first commit's export callback (app.datapicker.ui.ExportDataCallback) reaches the
    // screen's steps through these.
    fun handleExportResult(isError: Boolean) = handleExportResult(this, isError)

    /**
     * These public members forward to the companion's private versions, passing this fragment.
     */
    fun printFile(file: File?) = printFile(this, file)

    fun openFile(file: File) = openFile(this, file)
}
