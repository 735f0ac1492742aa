/*
 * Runs the backup-and-restore settings screen: two debounced rows and four view-model channels are
 * each wired to a `DialogActionHandler` built with this fragment and an index from 1 to 6, and two
 * activity-result launchers pair with `ActivityResultHandler` indexes 0 and 1. The fragment holds
 * its dialogs in fields so that `onScreenSizeChanged` can refit whichever ones exist.
 * `showRestoreDialog` builds a confirmation dialog from an inflated layout and checks every
 * required child view first. The progress dialog exists only after `onViewCreated` has run. The
 * properties at the end give other names to these private fields and methods.
 */
package com.fenbevik.lorrafen.ui.setting.backuprestoredata

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.backuprestore.ActivityResultHandler
import app.backuprestore.DeferredAction
import app.backuprestore.DialogActionHandler
import app.ui.base.ThemedFragment
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.databinding.FragmentBackupRestoreDataBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import app.ui2.viewBinding
import extensions.ViewExtensions
import androidx.activity.result.contract.ActivityResultContracts
import flow.launchAndCollect
import androidx.appcompat.app.AlertDialog
import java.io.FileInputStream
import java.io.InputStream
import purchase.DeferredConfirmListener
import app.purchase.DialogDismissHandler as DialogDismissListener
import app.purchase.LayoutSize
import extensions.setDebouncedClickListener
import app.dialog.createProgressDialog
import app.dialog.adjustDialogWindow

class BackupRestoreFragment : ThemedFragment(2131492915) {

    /**
     * Scoped to the host activity, so any fragment of that activity that asks for this type gets
     * the same instance.
     */
    val viewModel: BackupRestoreViewModel by activityViewModels()

    private val binding by viewBinding(FragmentBackupRestoreDataBinding::bind)

    private var progressDialog: Dialog? = null
    /**
     * Null until `onViewCreated` runs, which is why every use goes through a safe call.
     */
    private var progressHelper: AlertDialog? = null

    private var choiceDialog: Dialog? = null
    /**
     * Registered while the fragment is being constructed, because the Activity Result API rejects
     * registration once the fragment has reached STARTED; the handler index (0 here, 1 below) is
     * the only difference between the two launchers.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    private var sizedDialog: Dialog? = null

    /**
     * Refits only the dialogs that exist; the progress dialog is refitted only while it is
     * showing.
     */
    override fun onScreenSizeChanged() {
        choiceDialog?.let { it.adjustDialogWindow() }
        resizeDialog()
        if (progressHelper?.isShowing == true) {
            progressHelper?.let { it.adjustDialogWindow() }
        }
    }

    /**
     * Does nothing when no file-list dialog is held.
     */
    fun resizeDialog() {
        val dialog = sizedDialog ?: return
        // The dimension resource is capped at 70% of the screen height; for example, 600px on an
        // 800px-tall screen is capped at 560px.
        val dialogHeight =
            resources.getDimension(2131165357).coerceAtMost(resources.displayMetrics.heightPixels * 0.7f)
        // A width of -1 is `MATCH_PARENT`, so a compact window gets a full-width dialog, and any
        // other size class gets 70% of the screen width.
        val windowWidth = if (CollectionsIndexUtils.windowSizeClass(dialog.getContext()) != LayoutSize.COMPACT) {
            CollectionsIndexUtils.screenWidthFraction(dialog.getContext(), 0.7)
        } else {
            -1
        }

        dialog.getWindow()?.setLayout(windowWidth, dialogHeight.toInt())
    }

    fun showRestoreDialog(uri: Uri?, inputStream: InputStream?) {
        val ctx = context
        // Without a context (fragment detached) no dialog can be built, so any stored choice
        // dialog reference is dropped and nothing is shown.
        if (ctx == null) {
            choiceDialog = null
            return
        }
        val message = getString(2131886359)
        val negativeButtonText = getString(2131886177)
        val positiveButtonText = getString(2131886360)
        // The picked `uri` and `inputStream` are captured here, and the confirm button later hands
        // them on through this action.
        val confirmAction = DeferredAction(this, uri, inputStream, 0)
        val view = LayoutInflater.from(ctx).inflate(2131492910, null, false)
        // Bind the dialog layout by hand; every listed view is required
        var missingId = 2131296771
        // `missingId` is moved forward before each lookup, so when a lookup fails it still holds
        // the ID of the first view that could not be found; the two LinearLayouts and the two
        // plain Views are only checked for presence, never used.
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296771) != null) {
            missingId = 2131296795
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296795) != null) {
                missingId = 2131297189
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, 2131297189)
                if (tvCancel != null) {
                    missingId = 2131297268
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(view, 2131297268)
                    if (tvConfirm != null) {
                        missingId = 2131297287
                        val tvDialogMessage = ViewBindings.findChildViewById<TextView>(view, 2131297287)
                        if (tvDialogMessage != null) {
                            missingId = 2131297322
                            if (ViewBindings.findChildViewById<View>(view, 2131297322) != null) {
                                missingId = 2131297323
                                if (ViewBindings.findChildViewById<View>(view, 2131297323) != null) {
                                    // The cast assumes that the layout's root is a
                                    // `ConstraintLayout` and throws otherwise.
                                    val layout = view as ConstraintLayout
                                    val dialog = Dialog(ctx)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    // Back and outside taps do not close the dialog, so it goes
                                    // away only through the cancel or confirm listener.
                                    dialog.setCancelable(false)
                                    dialog.setContentView(layout)
                                    tvDialogMessage.text = message
                                    tvCancel.text = negativeButtonText
                                    tvConfirm.text = positiveButtonText

                                    // The 400 ms debounce ignores repeated taps within that
                                    // window.
                                    tvCancel.setDebouncedClickListener(400L,
                                        onClick = DialogDismissListener(dialog, 0))

                                    tvConfirm.setDebouncedClickListener(400L,
                                        onClick = DeferredConfirmListener(confirmAction, dialog, 0))

                                    dialog.show()
                                    dialog.adjustDialogWindow()
                                    // Stored so that a later screen-size change can refit it.
                                    choiceDialog = dialog
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewReady() {
        ViewExtensions.applyWindowInsets(binding.root, null)
        binding.toolbar.animateLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the activity each time the view is created, replacing any earlier instance.
        progressHelper = requireActivity().createProgressDialog(null)

        binding.tvExport.setDebouncedClickListener(400L,
            onClick = DialogActionHandler(this, 1))

        binding.tvRestore.setDebouncedClickListener(400L,
            onClick = DialogActionHandler(this, 2))

        // Each view-model channel gets its own handler index (3 to 6), so a single handler type
        // can tell the streams apart.
        launchAndCollect(
            this,
            viewModel.dailyDataChannel,
            DialogActionHandler(this, 3))

        launchAndCollect(
            this,
            viewModel.categoryChannel,
            DialogActionHandler(this, 4))

        launchAndCollect(
            this,
            viewModel.memoChannel,
            DialogActionHandler(this, 5))

        launchAndCollect(
            this, viewModel.fixedCostChannel, DialogActionHandler(this, 6))
    }

    /**
     * Recolours the root and its direct children; only `LinearLayout` children are walked one
     * level deeper, where TextViews get a text colour and every other view gets a background.
     */
    override fun onThemeApplied() {
        binding.root.run {
            setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), 2130968899))
            for (child in children) {
                // `when` takes the first branch that matches, so a `ToolbarCustom` or
                // `CustomItemSetting` uses its own theming method even if it also extends
                // `LinearLayout`.
                when (child) {
                    is ToolbarCustom -> {
                        child.applyThemeColors(requireContext())
                    }

                    is CustomItemSetting -> {
                        child.applyThemeColors(requireContext())
                    }

                    is LinearLayout -> {
                        child.setBackgroundColor(
                            CollectionsIndexUtils.resolveColor(requireContext(), 2130968840)
                        )
                        for (grandChild in child.children) {
                            if (grandChild is TextView) {
                                grandChild.setTextColor(
                                    CollectionsIndexUtils.resolveColor(requireContext(), 2130969799)
                                )
                            } else {
                                grandChild.setBackgroundColor(
                                    CollectionsIndexUtils.resolveColor(requireContext(), 2130968854)
                                )
                            }
                        }
                    }

                    else -> child.setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), 2130968899))
                }
            }
        }
    }

    // The names the first commit's handlers (DialogActionHandler, PickerDialogAction,
    // ActivityResultHandler) use for this screen's members
    /** Asks before a restore from the picked document ([uri]) or the in-app file list ([inputStream]). */
    fun confirmRestore(uri: Uri?, inputStream: InputStream?) = showRestoreDialog(uri, inputStream)

    /** The create/restore choice dialog on screen, re-fitted on a size change. */
    var optionDialog: Dialog?
        get() = choiceDialog
        set(value) { choiceDialog = value }

    /** The progress dialog shown while a backup is written or read. */
    val loadingDialog: AlertDialog? get() = progressHelper

    /** Creates the backup document the user names (ACTION_CREATE_DOCUMENT); the result writes the backup. */
    val createDocumentLauncher get() = exportLauncher

    /** Picks a backup document to restore (ACTION_GET_CONTENT); the result asks before restoring. */
    val getContentLauncher get() = importLauncher

    /** The in-app backup file list; it is the dialog resizeDialog sizes. */
    var filePickerDialog: Dialog?
        get() = sizedDialog
        set(value) { sizedDialog = value }

    /**
     * Refits the file-list dialog after it has been shown, using the same sizing as a screen-size
     * change.
     */
    fun onFilePickerShown() = resizeDialog()
}
