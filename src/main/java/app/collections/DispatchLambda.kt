/*
 * Implements a one-argument callback whose behaviour kind picks at each invoke. Several branches
 * act on a click or dialog choice against the captured fragment, context, dialog or binding; kind
 * 2 compares a time and kind 18 stores a string. Each branch casts both p1 and captured to the
 * types it expects, so a mismatched pair fails the cast. Only kind 2 returns a value, a Boolean;
 * the rest return Unit.
 */
package app.collections

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import app.activity.HostActivity
import app.database.ActionLambda
import app.coroutines.CoroutineLauncher
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.memo.binding.EditDialogBinding
import app.reminder.ReminderScheduler
import app.schedule.ReminderUpdateCoroutine
import app.ui.base.ThemedFragment
import app.ui.listeners.updateCategoryCoroutine
import kotlinx.coroutines.launch
import app.util.CommonUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment
import com.fenbevik.lorrafen.ui.setting.currency.CurrencyFragment
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.dialog.showMessageDialog
import app.dialog.showConfirmDialog

// One callback class for many call sites; [kind] selects the behaviour and [captured] is the object it works on.
public class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any kind not matched below, including 0, takes the last branch and opens a file.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            17 -> {
                p1 as View
                val fragment = captured as ReminderFragment
                fragment.dismissDialog(false, false)
                // The dialog is already dismissed; hour or minute text that is not a whole number
                // throws here, before anything is saved.
                ReminderScheduler.schedule(fragment.context, ReminderFragment.hourText(fragment).toInt(), ReminderFragment.minuteText(fragment).toInt())
                val store = fragment.settingPreferenceStore
                // Saved as the two texts joined by a colon, so "08" and "30" give "08:30".
                store.saveReminderTime(ReminderFragment.hourText(fragment) + ":" + ReminderFragment.minuteText(fragment))
                val vm = fragment.viewModel
                // The update runs in the ViewModel's scope, so it continues after the dialog
                // closes and stops when the ViewModel is cleared.
                CoroutineLauncher.launch(vm.viewModelScope, null, 0, ReminderUpdateCoroutine(vm, true, null), 3)
                return Unit
            }
            1 -> {
                val id = (p1 as Number).toInt()
                (captured as ThemedFragment).applyThemeById(id)
                return Unit
            }
            7 -> {
                val which = (p1 as Number).toInt()
                (captured as CurrencyFragment).viewModel.settings.selectedCurrencyIndex = which
                return Unit
            }
            2 -> {
                val time = p1 as Number
                // True when the time is at or before the captured moment: with 1000 ms captured,
                // 1000 gives true and 1001 gives false.
                return time.toLong() <= (captured as Calendar).timeInMillis
            }
            3 -> {
                p1 as View
                val fragment = captured as AddCategoryFragment
                val newCategoryName = fragment.binding.etCategoryName.text.toString()
                // An empty name does nothing and leaves the dialog open.
                if (newCategoryName.isEmpty()) {
                    return Unit
                }
                val viewModel = fragment.viewModel
                // Keeping an edited category's own name skips the duplicate check; otherwise the
                // name is compared exactly against history when inputType is 0 and against tags
                // otherwise.
                if (newCategoryName != (fragment.editingCategory?.name ?: "") &&
                    (if (viewModel.inputType == 0) viewModel.history else viewModel.tags).any { it.name == newCategoryName }
                ) {
                    // Without a context no message is shown, and the dialog still stays open.
                    val context = fragment.context ?: return Unit
                    context.showMessageDialog(fragment.getString(R.string.category_duplication), null, null)
                    return Unit
                }
                val editedCategory = fragment.editingCategory
                if (editedCategory == null) {
                    val newCategory = CategoryEntity(
                        name = newCategoryName,
                        icon = fragment.miscCategoryAdapter.icons[fragment.miscCategoryAdapter.selected],
                        color = fragment.categoryPickerAdapter.options[fragment.categoryPickerAdapter.selected],
                        type = viewModel.inputType,
                        // At least 1: the seeded add rows stand at index -1, and an index of 0 or
                        // below marks an add row (ListCategoryCallback 1), not a category to edit.
                        index = maxOf(0, viewModel.tags.maxOf { it.index }, viewModel.history.maxOf { it.index }) + 1
                    )
                    // Saved by the call the edit path uses (ObjectHolder.insertCategory inserts a new category and updates an edited one).
                    viewModel.viewModelScope.launch { viewModel.updateCategoryCoroutine(newCategory) }
                } else {
                    // The edited entity is changed in place, so editingCategory already holds the
                    // new icon, colour and name before the save runs.
                    editedCategory.icon = fragment.miscCategoryAdapter.icons[fragment.miscCategoryAdapter.selected]
                    editedCategory.color = fragment.categoryPickerAdapter.options[fragment.categoryPickerAdapter.selected]
                    editedCategory.name = newCategoryName
                    viewModel.viewModelScope.launch { viewModel.updateCategoryCoroutine(editedCategory) }
                }
                // Closes without waiting for the launched save to finish.
                fragment.dismissDialog(false, false)
                return Unit
            }
            18 -> {
                val value = p1 as String
                @Suppress("UNCHECKED_CAST")
                (captured as Ref.ObjectRef<String>).element = value
                return Unit
            }
            6 -> {
                p1 as View
                val context = captured as Context
                val title = context.getString(R.string.dialog_ok)
                val message = context.getString(R.string.not_supported)
                val button = context.getString(R.string.close_app)
                // The confirm action creates and runs a fresh ActionLambda each time it fires.
                context.showConfirmDialog(title, message, button, false, null, { ActionLambda(22, context).invoke() }, null)
                return Unit
            }
            20 -> {
                p1 as View
                (captured as AlertDialog).dismiss()
                return Unit
            }
            19 -> {
                p1 as View
                ((captured as EditDialogBinding).textView as EditText).setText("")
                return Unit
            }
            else -> {
                val file = p1 as File?
                if (file != null) {
                    CommonUtils.openFile((captured as Activity) as HostActivity, file)
                }
                return Unit
            }
        }
    }
}
