/*
 * Builds the backup screen's binding from a root view that is already inflated. It looks up the
 * toolbar and the two summary text views by ID and wraps them with the root, which must be a
 * LinearLayout or the cast throws.
 */
package app.backuprestore

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentBackupRestoreDataBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object BackupRestoreBinder : (View) -> FragmentBackupRestoreDataBinding {
    override fun invoke(p1: View): FragmentBackupRestoreDataBinding {
        val id = R.id.toolbar
        // Each lookup throws a NullPointerException naming the resource of the missing view, so a
        // layout without any one of these IDs fails here at bind time.
        val toolbar = ViewBindings.findChildViewById<ToolbarCustom>(p1, id)
            ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
        val id2 = R.id.backup_restore_summary
        val backupRestoreSummary = ViewBindings.findChildViewById<TextView>(p1, id2)
            ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id2)}")
        val id3 = R.id.restore_backup_summary
        val restoreBackupSummary = ViewBindings.findChildViewById<TextView>(p1, id3)
            ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id3)}")
        return (FragmentBackupRestoreDataBinding(p1 as LinearLayout, toolbar, backupRestoreSummary, restoreBackupSummary))
    }
}
