/*
 * Runs the screen for exporting data to other software: it colours the setting items, sizes the
 * export button to the screen width, and sends two view-model flags and five debounced rows to
 * `ExportFragmentCallback` instances told apart by index. A period choice comes back through the
 * fragment-result key `KEY_REQUEST_PERIOD_EXPORT`, handled by `CallbackDispatcher`. On a
 * screen-size change the width is reset and an `ActionRunnable` runs after a short delay.
 */
package com.fenbevik.lorrafen.ui.setting.backuprestoredata

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.backuprestore.ExportFragmentCallback
import app.collections.CollectionsIndexUtils
import app.memo.binding.FragmentExportDataToOtherSoftBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import app.ui2.viewBinding
import extensions.ViewExtensions
import flow.launchAndCollect
import javax.inject.Inject
import repository.AccountRepository
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import app.core.ActionRunnable
import extensions.setDebouncedClickListener

class ExportDataToOtherSoftFragment : GeneratedFragmentBase(24) {

    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    private val viewModel: ExportViewModel by viewModels()

    val binding by viewBinding(FragmentExportDataToOtherSoftBinding::bind)
    internal var Dialog: Dialog? = null

    /**
     * Field-injected; reading it before injection throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onViewReady() {
        ViewExtensions.applyWindowInsets(binding.root, null)
        binding.toolbar.animateLayout()
    }

    /**
     * Colours are applied once in `onViewCreated`, not here.
     */
    override fun onThemeApplied() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every `CustomItemSetting` in `llExport` gets one colour, then the two items below are
        // given another; if they sit inside `llExport`, this later call wins.
        binding.llExport.children.forEach { view ->
            if (view is CustomItemSetting) {
                view.setBackgroundColorItem(
                    CollectionsIndexUtils.resolveColor(requireContext(), 2130968840))
            }
        }
        binding.cisAllPeriod.setBackgroundColorItem(
            CollectionsIndexUtils.resolveColor(requireContext(), 2130968899))

        binding.cisExportFormat.setBackgroundColorItem(
            CollectionsIndexUtils.resolveColor(requireContext(), 2130968899))

        // Set again in `onScreenSizeChanged`, so the button keeps matching the current screen
        // width.
        binding.tvExportData.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())

        launchAndCollect(this, viewModel.allTimeFlag, ExportFragmentCallback(this, 0))

        launchAndCollect(this, viewModel.exportingFlag, ExportFragmentCallback(this, 1))

        binding.cisAccountingSoft.setDebouncedClickListener(400L,
            onClick = ExportFragmentCallback(this, 3))

        binding.cisCharacterCode.setDebouncedClickListener(400L,
            onClick = ExportFragmentCallback(this, 5))

        binding.cisDataPeriod.setDebouncedClickListener(400L,
            onClick = ExportFragmentCallback(this, 6))

        binding.cisHowToExport.setDebouncedClickListener(400L,
            onClick = ExportFragmentCallback(this, 7))

        binding.tvExportData.setDebouncedClickListener(400L,
            onClick = ExportFragmentCallback(this, 9))

        // The listener is keyed by this string, so only results posted under the same key reach
        // `CallbackDispatcher` index 9.
        ViewExtensions.setFragmentResultListener(this, "KEY_REQUEST_PERIOD_EXPORT", CallbackDispatcher(9, this))
    }

    override fun onScreenSizeChanged() {
        binding.tvExportData.layoutParams.width = CollectionsIndexUtils.getScreenWidth(requireContext())

        // Runs on the main thread after 100 ms rather than at once; a new `Handler` is made on
        // each size change.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(23, this), 100L)
    }

    // The names the first commit's handler (ExportFragmentCallback) uses
    val exportViewModel: ExportViewModel get() = viewModel
    val settingPref: AccountRepository get() = accountRepository
}
