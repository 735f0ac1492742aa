/*
 * Dispatches settings-screen callbacks to the SettingsFragment it holds, choosing the handler by
 * the variant fixed at construction. Each handler casts the argument to the type it expects:
 * Boolean for result flags, Number for error codes, View for clicks, and Intent, String, File or
 * ProgressBar elsewhere. Handlers work through fragment state, namely the dialogs, layouts,
 * loadingBar and the two view models, and show messages by resource id. The else branch starts
 * account creation on the IO dispatcher and then runs variant 1 on the main thread, which clears
 * the flags it set.
 */
package app.settings

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import app.accountbook.collector.CreateDefaultAccountAction
import app.backup.drive.GoogleAccountCheckCoroutine
import app.backup.drive.UploadBackupJob
import app.util.AppUtils
import app.util2.CalendarUtil
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.collections.CollectionsIndexUtils
import app.dialog.showMessageDialog
import app.dialog.showConfirmDialog
import app.util.AppUtils.Companion.sendThrottledMessage

// One class for several settings-screen callbacks; variant picks the handler.
class SettingsLambda : Lambda<Unit>, Function1<Any?, Unit> {
    val variant: Int
    val fragment: SettingsFragment
    
    /**
     * The argument order is fragment then variant, the reverse of NavigateLambda, and arity 1
     * matches invoke.
     */
    constructor(fragment: SettingsFragment, variant: Int) : super(1) {
        this.variant = variant
        this.fragment = fragment
    }
    
    override fun invoke(value: Any?) {
        val arg = value
        when (variant) {
            0 -> {
                // True and false pick different messages. getContext is null once the fragment is
                // detached, and in that case the progress dialog is still dismissed but no message
                // is shown.
                val msgResId = if (arg as Boolean) this.fragment.getString(2131886272) else this.fragment.getString(2131886082)
                this.fragment.progressDialog?.dismiss()
                val ctx = this.fragment.getContext()
                if (ctx != null) {
                    ctx.showMessageDialog(msgResId, null, null)
                }
            }
            // Undoes the flags the else branch sets: it refreshes accounts with false, clears
            // loadingInProgress and confirmationEnabled, and resets the account item's title.
            1 -> {
                val model = this.fragment.accountListViewModel
                model.refreshAccounts(false)
                model.loadingInProgress = (false)
                model.confirmationEnabled = (false)
                val itemSetting = this.fragment.getAccountList2BottomNavigationBinding().accountItemSetting
                val msg = this.fragment.getString(2131886125)
                itemSetting.setTitle(msg)
            }
            2 -> {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; the menu dialog is shown in
                // either case.
                if (arg as Boolean) {
                    this.fragment.parentAllItemLayout?.visibility = 0
                } else {
                    this.fragment.parentAllItemLayout?.visibility = 8
                }
                this.fragment.driveViewModel.signInIntents()
                this.fragment.menuDialog?.show()
            }
            3 -> {
                val intent = arg as Intent
                this.fragment.fileLauncher.launch(intent)
            }
            4 -> {
                val it = arg as String
                this.fragment.seriesAppLayout?.visibility = 0
                this.fragment.titleText?.text = (it)
            }
            5 -> {
                // Error codes 1 and 2 each get their own message, and any other code, for example
                // 0 or 3, gets the third. Both dialogs are dismissed before the confirm dialog
                // opens.
                val errorCode = (arg as Number).toInt()
                this.fragment.progressDialog?.dismiss()
                this.fragment.menuDialog?.dismiss()
                val errorMsgResId = if (errorCode == 1) 2131886210 else if (errorCode == 2) 2131886214 else 2131886215
                val errorMsg = this.fragment.getString(errorMsgResId)
                val context = this.fragment.requireContext()
                val title = this.fragment.getString(2131886492)
                val alertDialogBtnCloseText = this.fragment.getString(2131886177)
                context.showConfirmDialog(errorMsg, title, null, false, SettingsFragmentAction(this.fragment, 3), SettingsFragmentAction(this.fragment, 5), null)
            }
            6 -> {
                // The progress dialog closes first, and signInIntents runs before the message
                // appears.
                val isDriveExistBackup = arg as Boolean
                this.fragment.progressDialog?.dismiss()
                val message = if (isDriveExistBackup) this.fragment.getString(2131886152) else this.fragment.getString(2131886148)
                this.fragment.driveViewModel.signInIntents()
                this.fragment.requireContext().showMessageDialog(message, null, null)
            }
            7 -> {
                this.fragment.seriesAppLayout?.visibility = 8
                this.fragment.parentAllItemLayout?.visibility = 8
                this.fragment.progressDialog?.dismiss()
            }
            8 -> {
                val errorCode = (arg as Number).toInt()
                this.fragment.progressDialog?.dismiss()
                this.fragment.menuDialog?.dismiss()
                // Code 4 and code 6 have their own messages, and every other code falls back to a
                // third. Code 6 shows the same message as variant 0 does for true.
                val errorMsgResId = if (errorCode == 4) 2131886484 else if (errorCode == 6) 2131886272 else 2131886273
                val message = this.fragment.getString(errorMsgResId)
                this.fragment.requireContext().showMessageDialog(message, null, null)
            }
            9 -> {
                // True shows the progress dialog. False dismisses it and tints loadingBar's
                // indeterminate drawable with a resolved color; loadingBar is null until variant
                // 22 stores it, and until then the tint is skipped.
                if (arg as Boolean) {
                    this.fragment.progressDialog?.show()
                } else {
                    this.fragment.progressDialog?.dismiss()
                    this.fragment.loadingBar?.getIndeterminateDrawable()?.setColorFilter(CollectionsIndexUtils.resolveColor(this.fragment.requireContext(), 2130968836), PorterDuff.Mode.SRC_IN)
                }
            }
            10 -> {
                // A null file ends the flow with the same message as variant 6's false case.
                // Otherwise the upload runs on IO in driveViewModel's viewModelScope, so it is
                // cancelled when that view model is cleared.
                val backupFile = arg as File?
                if (backupFile == null) {
                    this.fragment.progressDialog?.dismiss()
                    this.fragment.requireContext().showMessageDialog(this.fragment.getString(2131886148), null, null)
                } else {
                    val model = this.fragment.driveViewModel
                    model.viewModelScope.launch(Dispatchers.IO, block = UploadBackupJob(backupFile, model, null))
                }
            }
            11 -> {
                // Variants 11 to 17 differ only in the package name given to openPlayStorePage.
                this.fragment.openPlayStorePage("com.fenbevik.lorrafen")
            }
            12 -> {
                this.fragment.openPlayStorePage("com.fenbevik.SimpleCalendar")
            }
            13 -> {
                this.fragment.openPlayStorePage("com.fenbevik.smartdiet")
            }
            14 -> {
                this.fragment.openPlayStorePage("com.fenbevik.diary")
            }
            15 -> {
                this.fragment.openPlayStorePage("com.fenbevik.qr")
            }
            16 -> {
                this.fragment.openPlayStorePage("com.fenbevik.memo")
            }
            17 -> {
                this.fragment.openPlayStorePage("com.fenbevik.simpletodo")
            }
            18 -> {
                val view = arg as View
                // Variants 18 and 19 set different flags but navigate to the same id, differing
                // only in the EXTRA_KEY_WEB_VIEW_NAME string in the bundle.
                this.fragment.firebaseAnalytics.putBoolean("first_open_help_screen", true)
                val controller = CalendarUtil.findNavController(view)
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_WEB_VIEW_NAME", "HelpFAQ")
                controller.sendThrottledMessage(2131297343, bundle)
            }
            19 -> {
                val view = arg as View
                this.fragment.firebaseAnalytics.putBoolean("first_open_usage_screen", true)
                val controller = CalendarUtil.findNavController(view)
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_WEB_VIEW_NAME", "AboutTaxReturn")
                controller.sendThrottledMessage(2131297343, bundle)
            }
            20 -> {
                val view = arg as View
                this.fragment.firebaseAnalytics.putBoolean("first_open_change_theme_color_screen", true)
                // Like 18 and 19 it sets a flag before navigating, but it passes no bundle.
                CalendarUtil.findNavController(view).sendThrottledMessage(2131296359)
            }
            21 -> {
                val model = this.fragment.driveViewModel
                // No dispatcher is given, so the check starts on viewModelScope's main-thread
                // dispatcher.
                model.viewModelScope.launch(block = GoogleAccountCheckCoroutine(model, null))
            }
            22 -> {
                val progressBar = arg as ProgressBar
                // The bar is stored so that variant 9 can tint it later.
                this.fragment.loadingBar = (progressBar)
            }
            else -> {
                // The else branch handles every variant above 22 and expects a String, which it
                // passes to CreateDefaultAccountAction.
                val category = arg as String
                val model = this.fragment.accountListViewModel
                model.viewModelScope.launch(Dispatchers.IO) { CreateDefaultAccountAction(category, model).run()
                    // Once the book is stored, variant 1 clears loadingInProgress and reloads the list.
                    withContext(Dispatchers.Main) { SettingsLambda(fragment, 1)(null) } }
                // Launch returns without waiting, so these flags are set right away; once the
                // action finishes, the hop to Main runs variant 1, which clears them again.
                model.loadingInProgress = (true)
                model.confirmationEnabled = (false)
            }
        }
    }
}
