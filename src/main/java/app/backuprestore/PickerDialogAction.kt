/*
 * Carries out the choice made in the backup and restore dialogs. Mode 0 runs exportCsvTask, mode 1
 * asks the system to create a CSV document, and mode 2 builds and shows an in-app list of files to
 * restore from. Any other mode opens the system chooser for a text document. The two system routes
 * only launch an intent, and their results return through the fragment's launchers. The in-app
 * list wires its OK button to DialogActionHandler mode 0, which opens the chosen file for restore.
 */
package app.backuprestore

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.collections.DispatchLambda
import app.coroutines.SelectionClickAction
import app.purchase.DialogDismissHandler as DismissClickAction
import app.util.FileUtils
import app.ui2.setDebouncedClickListener
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.backuprestore.FilePathAdapter as OptionAdapter

class PickerDialogAction(
    private val fragment: BackupRestoreFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val model = fragment.viewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    exportCsvTask(model)
                }
            }
            1 -> {
                // The generated name is only a suggested title; the user can change it in the
                // document picker.
                val fileName = FileUtils.generateFileName()
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "text/csv"
                intent.putExtra(Intent.EXTRA_TITLE, fileName)
                fragment.createDocumentLauncher.launch(intent)
            }
            2 -> {
                val sdCard = Environment.getExternalStorageDirectory()
                // App-specific storage is listed only from API 29 on; below that, null is passed
                // to directoryEntries.
                val applicationSpecificStoragePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) fragment.requireContext().getExternalFilesDir(null) else null
                val applicationSpecificStorage = FileUtils.directoryEntries(applicationSpecificStoragePath)
                val sdCardLocalPaths = FileUtils.directoryEntries(sdCard)
                // Storage-root entries come first, so distinct keeps the first occurrence of any
                // path found in both lists.
                sdCardLocalPaths.addAll(applicationSpecificStorage)
                val path = sdCardLocalPaths.map { file ->
                    file.path
                }.distinct()
                val context = fragment.requireContext()
                val csvClickListener = DialogActionHandler(fragment, 0)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.system_file_picker_dialog, null, false)

                // Every view of the layout must be present; the first missing one is reported
                fun <T : View> requireChild(id: Int): T =
                    ViewBindings.findChildViewById<T>(dialogView, id)
                        ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(id)}")

                // The results of these lookups are unused; they serve only as checks.
                requireChild<LinearLayout>(R.id.layout_buttons)
                requireChild<LinearLayout>(R.id.layout_content)
                val directoryList = requireChild<RecyclerView>(R.id.setting_dialog_directory_list)
                val dialogCancel = requireChild<TextView>(R.id.setting_dialog_cancel)
                val dialogOk = requireChild<TextView>(R.id.setting_dialog_ok)
                requireChild<TextView>(R.id.setting_dialog_current_directory)
                requireChild<View>(R.id.divider_1)
                requireChild<View>(R.id.divider_2)
                requireChild<View>(R.id.divider_3)
                val systemFilePicker = dialogView as ConstraintLayout
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(systemFilePicker)
                // Touches outside do not close the dialog, so it ends through its buttons or the
                // back key.
                dialog.setCanceledOnTouchOutside(false)
                val window = dialog.window
                window?.attributes?.gravity = Gravity.CENTER
                directoryList.layoutManager = LinearLayoutManager(context)
                // The selected path is held in one shared Ref, so the adapter's DispatchLambda and
                // the OK action see the same value. It starts empty, a value DialogActionHandler
                // mode 0 ignores.
                val path2 = Ref.ObjectRef<String>()
                path2.element = ""
                val dialogDataAdapter = OptionAdapter(DispatchLambda(18, path2))
                // The adapter is attached with no options and no selection (-1) before the real
                // path list is set and a full refresh is requested.
                dialogDataAdapter.options = emptyList()
                dialogDataAdapter.selectedPosition = -1
                directoryList.adapter = dialogDataAdapter
                dialogDataAdapter.options = path
                dialogDataAdapter.notifyDataSetChanged()
                dialogOk.setDebouncedClickListener(400L, SelectionClickAction(csvClickListener, path2, dialog, 3))
                dialogCancel.setDebouncedClickListener(400L, DismissClickAction(dialog, 2))
                dialog.show()
                // The fragment holds the shown dialog in filePickerDialog, which is set before
                // onFilePickerShown is called.
                fragment.filePickerDialog = dialog
                fragment.onFilePickerShown()
            }
            else -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                val mimeType = "text/*"
                intent.type = mimeType
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                fragment.getContentLauncher.launch(Intent.createChooser(intent, fragment.getString(R.string.backup_restore_choose_restore_title)))
            }
        }
    }
}
