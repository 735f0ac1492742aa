/*
 * Turns the outcome of a launched document activity into the next backup step. Only a RESULT_OK
 * result that carries a uri goes on, either to the fragment's restore confirmation or to
 * backupWriter. A cancelled result, or one without a uri, is dropped.
 */
package app.backuprestore

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// mode 0 restores from the picked document, any other mode writes a backup into it
class ActivityResultHandler(
    private val fragment: BackupRestoreFragment,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.also { uri ->
                        fragment.confirmRestore(uri, null)
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.also { uri ->
                        val model = fragment.viewModel
                        // Running on viewModelScope with Dispatchers.IO keeps the write off the
                        // main thread and ties the job to the view model, not to the fragment.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            backupWriter(model, uri)
                        }
                    }
                }
            }
        }
    }
}
