/*
 * Builds the settings screen by wiring each settings row to a navigation destination, a store page
 * or a numbered SettingsLambda handler, and by subscribing through FlowObserver to the drive,
 * backup-restore, account-list and main view models. Drive work runs in a fixed order:
 * showProgressDialog records currentAction (1 or 2), closes the menu, shows a progress dialog and
 * launches checkDriveSession on the IO dispatcher, and several collectors later dismiss that
 * progress dialog as results or sign-in state arrive. menuDialog is built only in onThemeApplied.
 * findDialogViews reads views from it into the nullable layout fields, so those fields stay null
 * until a theme pass has run.
 */
package app.settings

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.calendar.state.GeneratedFragmentBase
import app.collections.CollectionsIndexUtils
import com.google.android.gms.internal.auth.ViewExtensions
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentSettingsBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel
import app.ui2.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import app.flow.FlowObserver
import repository.AccountRepository
import app.ui2.setDebouncedClickListener
import app.dialog.adjustDialogWindow
import app.dialog.createProgressDialog

/**
 * Settings screen fragment.
 */
class SettingsFragment : GeneratedFragmentBase(22) {

    /**
     * Replaced on each showProgressDialog call, so the collectors below can only dismiss the most
     * recently created progress dialog.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Null until onThemeApplied first runs; each theme pass replaces it with a dialog built from a
     * freshly inflated view_series_app.
     */
    var menuDialog: Dialog? = null
    /**
     * These three are filled by findDialogViews from menuDialog's content and remain null while
     * menuDialog is null.
     */
    var seriesAppLayout: LinearLayout? = null
    var parentAllItemLayout: LinearLayout? = null
    var titleText: TextView? = null
    var loadingBar: ProgressBar? = null

    /**
     * Bound from the fragment's view, so it is read only once the view exists, as in onViewCreated
     * and the theme callbacks.
     */
    val binding by viewBinding(FragmentSettingsBinding::bind)
    /**
     * Activity-scoped, so drive session and file state are shared with other fragments of the same
     * activity, while backupRestoreViewModel, from viewModels, belongs to this fragment alone.
     */
    val driveViewModel: DriveViewModel by activityViewModels()
    val accountListViewModel: AccountListViewModel by activityViewModels()
    val backupRestoreViewModel: BackupRestoreViewModel by viewModels()

    /**
     * Assigned in onViewCreated; the signInRequests collector launches it, and that collector does
     * nothing while this is still null.
     */
    var optionsLauncher: ActivityResultLauncher<Intent>? = null

    var restoreDialog: Dialog? = null
    private var exportDialog: AccountRepository? = null

    /**
     * Registered at construction because result launchers must be registered before the fragment
     * is created; a RESULT_OK result reloads the drive file list, and any other result code is
     * ignored.
     */
    val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) driveViewModel.refreshFiles()
    }

    /**
     * Re-fits only dialogs that are currently showing; a hidden or null dialog is skipped, and
     * progressDialog is not adjusted here.
     */
    override fun onScreenSizeChanged() {
        restoreDialog?.let {
            if (it.isShowing) it.adjustDialogWindow() }
        menuDialog?.let {
            if (it.isShowing) it.adjustDialogWindow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback may receive null, and only a non-null result is passed on; its account is
        // sent together with the application context rather than the fragment's context.
        optionsLauncher = ViewExtensions.registerSignInLauncher(requireActivity()) { account ->
            account?.let {
                driveViewModel.signInWithAccount(requireContext().applicationContext, it.account)
            }
        }
        binding.cisCurrentVersion.setTitle("${getString(R.string.app_name)} 1.3.4")
        // The right-action colour is resolved from the iconProfile theme attribute; onThemeApplied
        // repeats this step so the colour follows theme changes.
        binding.tbSetting.setColorRightAction(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.iconProfile)
        )
        binding.tbSetting.textRightAction = getString(R.string.about_app)
        // Starts a drive file refresh on every view creation; its result reaches the driveFiles
        // collector registered below.
        driveViewModel.refreshFiles()
        // On the first creation menuDialog is still null, so this leaves the three layout fields
        // null; on a recreated view it picks them up from the dialog built by the last
        // onThemeApplied.
        findDialogViews()

        // Navigation goes through the clicked view's NavController, so each destination id must
        // exist in the graph that hosts this fragment.
        binding.cisGeneralSetting.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.generalSettingFragment) }
        binding.cisHelpFaq.setDebouncedClickListener(400L) { SettingsLambda(this, 18)(it) }
        binding.cisAppInformation.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.appInformationFragment) }
        binding.cisTaxReturnForm.setDebouncedClickListener(400L) { SettingsLambda(this, 19)(it) }
        binding.cisThemeColor.setDebouncedClickListener(400L) { SettingsLambda(this, 20)(it) }
        // Checks the signed-in account first (SettingsLambda 21); its result (2) loads the last
        // backup's date and size and shows the menu.
        // Does nothing while menuDialog is still null.
        binding.cisBackupDrive.setDebouncedClickListener(400L) { SettingsLambda(this, 21)(it) }
        binding.cisBackupRestoreData.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.backupRestoreDataFragment) }
        val languageItem = binding.cisDisplayLanguage
        languageItem.setDebouncedClickListener(400L) {
            // The popup is anchored to the language row, so it opens at that row.
            PopupMenu(requireContext(), languageItem).apply {
                menuInflater.inflate(R.menu.popup_language, menu)
            }.show()
        }
        binding.cisExportData.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.exportDataFragment) }
        binding.cisExportDataToOtherSoftware.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.exportDataToOtherSoftwareFragment) }
        binding.cisPlanChange.setDebouncedClickListener(400L) { it.findNavController().navigate(R.id.planChangeFragment) }
        // The toolbar's right text action finishes the whole activity, not just this fragment.
        binding.tbSetting.onTextRightActionClick = { requireActivity().finish() }
        // Each series-app row opens the store listing for a fixed package name through
        // openPlayStorePage.
        binding.cisLorrafenApp.setDebouncedClickListener(400L) { openPlayStorePage("com.example.accounting") }
        binding.cisSimpleCalendar.setDebouncedClickListener(400L) { openPlayStorePage("com.example.calendar") }
        binding.cisSmartDiet.setDebouncedClickListener(400L) { openPlayStorePage("com.example.diet") }
        binding.cisSimpleDiary.setDebouncedClickListener(400L) { openPlayStorePage("com.example.diary") }
        binding.cisQrCodeReader.setDebouncedClickListener(400L) { openPlayStorePage("com.example.qrreader") }
        binding.cisSimpleNotepad.setDebouncedClickListener(400L) { openPlayStorePage("com.example.notepad") }
        binding.cisSimpleTodoList.setDebouncedClickListener(400L) { openPlayStorePage("com.example.todolist") }

        // A sign-in success closes the progress dialog, while a false value leaves it showing.
        FlowObserver.observe(this, driveViewModel.isSignedIn) { isSignedIn ->
            if (isSignedIn) progressDialog?.dismiss()
        }
        // Any emission closes the progress dialog first, and only an Intent value is passed on to
        // handler 3.
        FlowObserver.observe(this, driveViewModel.driveFiles) {
            progressDialog?.dismiss()
            if (it is Intent) SettingsLambda(this, 3)(it)
        }
        FlowObserver.observe(this, driveViewModel.downloadProgress) { progress ->
            SettingsLambda(this, 4)(progress)
        }
        // Delete results here, like backup results below, close the progress dialog before their
        // handler runs.
        FlowObserver.observe(this, driveViewModel.deleteResults) {
            progressDialog?.dismiss()
            SettingsLambda(this, 5)(it)
        }
        // Errors are handed to handler 6 without closing progressDialog here.
        FlowObserver.observe(this, driveViewModel.errors) { error ->
            SettingsLambda(this, 6)(error)
        }
        FlowObserver.observe(this, driveViewModel.backupResults) {
            progressDialog?.dismiss()
            SettingsLambda(this, 7)(it)
        }
        // A null sign-in request is dropped; otherwise the intent goes to optionsLauncher, whose
        // callback signs in with the chosen account.
        FlowObserver.observe(this, driveViewModel.signInRequests) { intent ->
            intent?.let { optionsLauncher?.launch(it) }
        }
        // The drive jobs' signed-in state and message codes go to the first-commit handlers
        FlowObserver.observe(this, driveViewModel.restoreResults) { SettingsLambda(this, 2)(it) }
        FlowObserver.observe(this, driveViewModel.signInIntents) { SettingsLambda(this, 8)(it) }
        // the backup file written for an upload (SettingsFragmentAction 4) goes up to Drive (10)
        FlowObserver.observe(this, backupRestoreViewModel.memoChannel) { SettingsLambda(this, 10)(it) }
        // A non-empty failed-backups list reopens the menu dialog; nothing is shown while
        // menuDialog is null or the list is empty.
        FlowObserver.observe(this, mainViewModel.failedBackups) { failedBackups ->
            if (failedBackups.isNotEmpty()) menuDialog?.show()
        }
        // Any non-null value closes progressDialog, but only a Boolean reaches handler 0; values
        // of other types only close the dialog.
        FlowObserver.observe(this, backupRestoreViewModel.restoreResults) { items ->
            items?.let { progressDialog?.dismiss() }
            // the restore's message (SettingsLambda 0: restored, or the file was refused)
            (items as? Boolean)?.let { SettingsLambda(this, 0)(it) }
        }
        // Only List emissions pass the filter; an empty list shows the no-data toast, and a
        // non-empty list is ignored here.
        FlowObserver.observe(this, backupRestoreViewModel.fixedCostChannel.filterIsInstance<List<*>>()) { items ->
            if (items.isEmpty()) {
                Toast.makeText(requireContext(), R.string.no_data_to_backup, Toast.LENGTH_SHORT).show()
            }
        }
        // A true value forces an account list refresh, and false is ignored.
        FlowObserver.observe(this, accountListViewModel.messageEvents) { created ->
            if (created) accountListViewModel.refreshAccounts(true)
        }
    }

    /**
     * Applies the toolbar theme colours once the view is ready; onThemeApplied repeats this as
     * part of its full theme pass.
     */
    override fun onViewReady() {
        binding.tbSetting.applyThemeColors()
    }

    /**
     * Re-themes the toolbar and every tagged row in both containers, rebuilds the menu dialog from
     * a fresh view_series_app, and then refreshes the three dialog layout fields.
     */
    override fun onThemeApplied() {
        binding.tbSetting.invalidate()
        binding.tbSetting.setColorRightAction(
            CollectionsIndexUtils.resolveColor(
                requireContext(),
                R.attr.iconProfile)
        )
        binding.tbSetting.applyThemeColors()
        applyThemeToAllCustomItemSettings(binding.llParentAllItem)
        applyThemeToAllCustomItemSettings(binding.llSeriesApp)

        val context = requireContext()
        // The three menu actions are: the first item opens the drive (currentAction 1), the second
        // checks the session (currentAction 2), and the third closes the menu.
        val openDrive = { showProgressDialog(true) }
        val checkSession = { showProgressDialog(false) }
        val closeMenu = { menuDialog?.dismiss() }
        val dialog = Dialog(context)
        // Inflated with a null parent because the dialog supplies its own window through
        // setContentView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.view_series_app, null, false)
        // Required views are checked in layout order; the first missing one is reported by name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(dialogView, id)
                ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))
        // These lookups keep no result; they exist only to check that the layout contains these
        // views.
        requireChild<ImageView>(R.id.iv_item_first)
        requireChild<ImageView>(R.id.iv_item_second)
        requireChild<ImageView>(R.id.iv_item_third)
        val firstItem = requireChild<LinearLayout>(R.id.ll_item_first)
        val secondItem = requireChild<LinearLayout>(R.id.ll_item_second)
        // The root of view_series_app must be a LinearLayout, or this cast throws.
        val rootLayout = dialogView as LinearLayout
        requireChild<LinearLayout>(R.id.app_series)
        // The third clickable item is the hexagon_url view, which findDialogViews also stores in
        // seriesAppLayout.
        val thirdItem = requireChild<LinearLayout>(R.id.hexagon_url)
        requireChild<TextView>(R.id.title)
        requireChild<TextView>(R.id.tv_item_first)
        requireChild<TextView>(R.id.tv_item_second)
        requireChild<TextView>(R.id.tv_item_third)
        requireChild<TextView>(R.id.tv_item_note)
        dialog.setContentView(rootLayout)
        firstItem.setDebouncedClickListener(400L) { openDrive() }
        secondItem.setDebouncedClickListener(400L) { checkSession() }
        thirdItem.setDebouncedClickListener(400L) { closeMenu() }
        // The window is sized after setContentView; onScreenSizeChanged repeats this while the
        // dialog is showing.
        dialog.adjustDialogWindow()
        // findDialogViews must come after this assignment because it reads its views from
        // menuDialog.
        menuDialog = dialog
        findDialogViews()
    }

    /**
     * Each field is looked up by id in menuDialog's content and becomes null when menuDialog is
     * null or lacks that id.
     */
    private fun findDialogViews(){
        seriesAppLayout =  menuDialog?.findViewById(R.id.hexagon_url)
        parentAllItemLayout = menuDialog?.findViewById(R.id.app_series)
        titleText = menuDialog?.findViewById(R.id.title)
    }

    /**
     * Matches children by tag string. A custom-item child is cast to CustomItemSetting and
     * re-themed. A group child is cast to ConstraintLayout and painted with the surface-container
     * colour, and its first child gets the background colour. Untagged children are skipped. A tag
     * on a view of another type throws ClassCastException, and a group with no children throws
     * NoSuchElementException from first().
     */
    private fun applyThemeToAllCustomItemSettings(parentLayout: LinearLayout) {
        for (viewChild in parentLayout) {
            when {
                viewChild.tag == getString(R.string.custom_item_setting_tag) -> {
                    val customItem = viewChild as CustomItemSetting
                    customItem.invalidate()
                    customItem.applyThemeColors()
                }

                viewChild.tag == getString(R.string.custom_item_group) -> {
                    (viewChild as ConstraintLayout).setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorSurfaceContainer))
                    viewChild.children.first().setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorBackground))
                }
            }
        }
    }

    /**
     * Uses the nullable context, so a detached fragment makes this a no-op; startActivity throws
     * ActivityNotFoundException if no app handles the view intent.
     */
    fun openPlayStorePage(packageName: String) {
        context?.startActivity (
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }

    /**
     * Example: loadDrive=true shows the drive loading message and sets currentAction to 1, while
     * false shows the session-check message and sets 2. In both cases the menu closes, the
     * progress dialog shows, and checkDriveSession runs on Dispatchers.IO in the view model's
     * scope, which can outlive this fragment's view.
     */
    fun showProgressDialog(loadDrive: Boolean) {
        if (loadDrive) {
            progressDialog = requireContext().createProgressDialog(getString(R.string.loading_dialog_drive))
            driveViewModel.currentAction = 1
        }else {
            progressDialog = requireContext().createProgressDialog(getString(R.string.loading_dialog_check_session))
            driveViewModel.currentAction = 2
        }
        menuDialog?.dismiss()
        progressDialog?.show()
        val viewModel = driveViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.checkDriveSession() }
    }

    // screens part 3: the injected settings store (GeneratedFragmentBase 22) and the account-book list
    // hosted in fragmentContainer, whose row the first-commit handlers retitle
    lateinit var store: AccountRepository

    /**
     * The cast is unchecked, so this throws if fragmentContainer does not hold an
     * AccountListFragment.
     */
    fun getAccountList2BottomNavigationBinding() =
        (childFragmentManager.findFragmentById(R.id.fragmentContainer) as AccountListFragment).binding

    companion object
}
