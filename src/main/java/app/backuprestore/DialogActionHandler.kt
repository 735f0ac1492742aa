/*
 * Routes one value from the backup screen to the UI by mode. Mode 0 starts a restore from a picked
 * file path, and modes 1 and 2 open the create-backup and restore-backup choice dialogs. The
 * remaining modes turn a Boolean or a File into a message, the loading dialog's visibility, or a
 * share of the backup file. The cast of p1 must match its mode, and branches that read
 * fragment.context do nothing while it is null.
 */
package app.backuprestore

import app.util.FileUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import java.io.File
import app.dialog.showMessageDialog
import app.dialog.showTwoChoiceDialog

class DialogActionHandler(
    private val fragment: BackupRestoreFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val path = p1 as String
                // An empty path is ignored; otherwise the file is opened here and its stream, not
                // a uri, goes to confirmRestore.
                if (path.isNotEmpty()) {
                    val file = File(path)
                    val inputStream = file.inputStream()
                    fragment.confirmRestore(null, inputStream)
                }
            }
            1 -> {
                // The dialog is kept in optionDialog, which becomes null when the fragment has no
                // context; the first choice runs exportCsvTask and the second launches a
                // create-document intent.
                fragment.optionDialog = fragment.context?.let { context ->
                    context.showTwoChoiceDialog(
                        fragment.getString(R.string.backup_restore_create_backup),
                        fragment.getString(R.string.backup_restore_create_backup_message),
                        fragment.getString(R.string.backup_restore_create_backup_target),
                        PickerDialogAction(fragment, 0),
                        PickerDialogAction(fragment, 1)
                    )
                }
            }
            2 -> {
                // The restore dialog follows the same pattern: choice 2 builds the in-app file
                // list and choice 3 opens the system content chooser.
                fragment.optionDialog = fragment.context?.let {
                    it.showTwoChoiceDialog(
                        fragment.getString(R.string.backup_restore_restore_backup),
                        fragment.getString(R.string.backup_restore_restore_backup_message),
                        fragment.getString(R.string.backup_restore_restore_backup_target),
                        PickerDialogAction(fragment, 2),
                        PickerDialogAction(fragment, 3)
                    )
                }
            }
            3 -> {
                val isTrue = p1 as Boolean
                val msg = fragment.getString(if (isTrue) R.string.restore_success_message else R.string.restore_fail_message)
                fragment.context?.let { context ->
                    context.showMessageDialog(
                        msg
                    )
                }
            }
            4 -> {
                val isTrue = p1 as Boolean
                // A null loadingDialog makes both calls no-ops.
                if (isTrue) fragment.loadingDialog?.show() else fragment.loadingDialog?.dismiss()
            }
            5 -> {
                // A null file is reported as a backup failure; otherwise the file is shared with
                // the hosting activity, and requireActivity throws if the fragment is not
                // attached.
                val file = p1 as File?
                if (file == null) {
                    fragment.context?.let { context ->
                        context.showMessageDialog(
                            fragment.context?.getString(R.string.backup_fail_message)
                        )
                    }
                } else {
                    FileUtils.share(fragment.requireActivity(), file)
                }
            }
            else -> {
                // true reports a finished backup, false a backup failure.
                val isTrue = p1 as Boolean
                fragment.context?.let { context ->
                    context.showMessageDialog(
                        if (isTrue) fragment.context?.getString(R.string.backup_completed) else fragment.context?.getString(R.string.backup_fail_message)
                    )
                }
            }
        }
    }
}
