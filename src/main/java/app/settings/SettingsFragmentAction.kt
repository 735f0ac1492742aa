/*
 * Runs one of several settings-screen actions when invoked as a () -> Unit, choosing the action by
 * index. Depending on the index, it launches coroutines on a view model's viewModelScope with
 * Dispatchers.IO, shows the fragment's dialogs, navigates to a help page, or puts the account list
 * into edit mode. Some branches build further SettingsFragmentAction instances and chain them:
 * index 5 may run index 4 directly, and the dialog built by index 7 wires its buttons to indexes 8
 * and 9. Dialogs built here are kept in fragment.restoreDialog, so each later build replaces the
 * earlier reference.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.backup.drive.ListBackupFilesJob
import app.backup.drive.SignInOptionsCoroutine
import app.backuprestore.ExportCsvTask
import app.calendar.state.CallbackDispatcher
import app.purchase.DialogClickHandler
import app.purchase.DialogDismissHandler
import app.util.AppUtils
import app.util2.CalendarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.dialog.adjustDialogWindow
import app.dialog.showInputDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class SettingsFragmentAction(
    val fragment: SettingsFragment,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // Any index outside 0 through 8 falls into the else branch, so 9 and every unexpected
        // value both switch the account list into edit mode.
        when (index) {
            0 -> fragment.showProgressDialog(true)
            1 -> fragment.showProgressDialog(false)
            2 -> {
                val model = fragment.driveViewModel
                // The coroutine runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled with the view model rather than with the fragment.
                model.viewModelScope.launch(Dispatchers.IO, block = SignInOptionsCoroutine(model, null))
            }
            3 -> fragment.menuDialog?.show()
            4 -> {
                val viewModel = fragment.backupRestoreViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ExportCsvTask(viewModel, null))
            }
            5 -> {
                fragment.progressDialog?.show()
                val model = fragment.driveViewModel
                val exportAction = SettingsFragmentAction(fragment, 4)
                val callback = CallbackDispatcher(7, fragment)
                val backupTarget = model.backupTarget
                // A backupTarget of 1 runs the CSV export (index 4) on the calling thread, and
                // that step only launches the IO task. A backupTarget of 2 launches
                // ListBackupFilesJob with CallbackDispatcher 7. Any other value leaves the
                // progress dialog showing with no work started.
                if (backupTarget != 1) {
                    if (backupTarget == 2) {
                        model.viewModelScope.launch(Dispatchers.IO, block = ListBackupFilesJob(model, callback, null))
                    }
                } else {
                    exportAction.invoke()
                }
            }
            6 -> {
                // Sets first_open_help_screen to true, then navigates with a bundle that holds
                // HelpFAQ under EXTRA_KEY_WEB_VIEW_NAME.
                fragment.firebaseAnalytics.putBoolean("first_open_help_screen", true)
                val navController = NavHostFragment.findNavController(fragment)
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_WEB_VIEW_NAME", "HelpFAQ")
                navController.sendThrottledMessage(2131297343, bundle)
            }
            7 -> {
                val context = fragment.requireContext()
                val positiveText = fragment.getString(2131886121)
                val negativeText = fragment.getString(2131886277)
                val onPositiveClick = SettingsFragmentAction(fragment, 8)
                val onNegativeClick = SettingsFragmentAction(fragment, 9)
                val view = LayoutInflater.from(context).inflate(2131492985, null, false)
                val layout = view as LinearLayout
                // missingView returns Nothing, so it ends the elvis without a return, and the
                // three views are non-null TextViews afterwards.
                val dismissView = CalendarUtil.findViewByIdRecursive(view, 2131297187) as TextView? ?: missingView(view, 2131297187)
                val positiveView = CalendarUtil.findViewByIdRecursive(view, 2131297222) as TextView? ?: missingView(view, 2131297222)
                val negativeView = CalendarUtil.findViewByIdRecursive(view, 2131297273) as TextView? ?: missingView(view, 2131297273)
                layout.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, 2130968899))
                // Text views take one theme color as text color, every other child another one as background
                var childIndex = 0
                while (childIndex < layout.childCount) {
                    // getChildAt returns null for indexes outside 0 until childCount. This guard
                    // turns a null child into an exception.
                    val child = layout.getChildAt(childIndex) ?: throw IndexOutOfBoundsException()
                    childIndex++
                    if (child is TextView) {
                        child.setTextColor(CollectionsIndexUtils.resolveColor(context, 2130969799))
                    } else {
                        child.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, 2130968854))
                    }
                }
                val dialog = Dialog(context)
                // requestWindowFeature has to come before setContentView, because Android rejects
                // window features once content has been added. setCancelable(false) stops the back
                // key and outside taps from cancelling the dialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(layout)
                positiveView.text = positiveText
                // The positive and negative views get a DialogClickHandler that wraps index 8 or
                // index 9 together with the dialog. The dismiss view gets a DialogDismissHandler,
                // and all three pass 400L to setDebouncedClickListener.
                positiveView.setDebouncedClickListener(400L, DialogClickHandler(onPositiveClick, dialog, 3))
                negativeView.text = negativeText
                negativeView.setDebouncedClickListener(400L, DialogClickHandler(onNegativeClick, dialog, 4))
                dismissView.setDebouncedClickListener(400L, DialogDismissHandler(dialog, 4))
                dialog.show()
                dialog.adjustDialogWindow()
                // Index 8 later overwrites this same field with its input dialog.
                fragment.restoreDialog = dialog
            }
            8 -> {
                val context = fragment.requireContext()
                val message = fragment.getString(2131886122)
                // Passes SettingsLambda 23 as the submit callback and null as the second argument.
                fragment.restoreDialog = context.showInputDialog(message, null, onSubmit = SettingsLambda(fragment, 23))
            }
            else -> {
                val model = fragment.accountListViewModel
                // Accounts are refreshed first, then edit mode is set (a tap on a book renames it)
                // before the title changes; a tap on the row ends it (ViewClickAction 12).
                model.refreshAccounts(true)
                model.isEditMode = true
                model.isViewMode = true
                fragment.getAccountList2BottomNavigationBinding().accountItemSetting.setTitle(fragment.getString(2131886271))
            }
        }
    }

    /**
     * Reports the missing ID by its resource name through a NullPointerException, and it never
     * returns.
     */
    private fun missingView(rootView: View, id: Int): Nothing {
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
