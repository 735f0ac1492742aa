package app.collections

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import app.activity.HostActivity
import app.database.ActionLambda
import app.chars.StringUtils
import app.coroutines.CancellableTask
import app.coroutines.CancellableTaskImpl
import app.coroutines.CoroutineLauncher
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.coroutines.FileDataStore
import app.datastore.FileError
import app.memo.binding.EditDialogBinding
import app.navigation.DeepLink
import app.navigation.NavEntry
import app.navigation.fragments.EntryNavigator
import app.ranges.IndexRange
import app.reminder.ReminderScheduler
import app.schedule.ReminderUpdateCoroutine
import app.serialization.Descriptor
import app.serialization.DescriptorBuilder
import app.serialization.DescriptorKind
import app.serialization.NoOpBuilder
import app.serialization.PluginDescriptor
import app.serialization.core.PolymorphicSerializer
import app.serialization.internal.ElementListDescriptor
import app.serialization.internal.TripleSerializer
import app.serialization.internal.TypeNameSerializer
import app.support.FlowObserver
import app.tasks.PendingTask
import app.ui.base.ThemedFragment
import app.ui.listeners.AddCategoryCoroutine
import app.ui.listeners.UpdateCategoryCoroutine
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
    override fun invoke(p1: Any?): Any? {
        // Any kind not listed falls to the last branch, which expects a File and a HostActivity.
        when (kind) {
            0 -> {
                val list = captured as ReadOnlyList<*>
                // A list that contains itself prints this text instead of recursing into its own
                // toString.
                return if (p1 === list) "(this Collection)" else p1.toString()
            }
            17 -> {
                p1 as View
                val fragment = captured as ReminderFragment
                // The dialog closes before scheduling; toInt throws NumberFormatException if the
                // hour or minute text is not a whole number.
                fragment.dismissDialog(false, false)
                ReminderScheduler.schedule(fragment.context, ReminderFragment.hourText(fragment).toInt(), ReminderFragment.minuteText(fragment).toInt())
                val store = fragment.settingPreferenceStore
                // Stored as hour text, a colon, then minute text, e.g. "7" and "30" give "7:30".
                store.saveReminderTime(ReminderFragment.hourText(fragment) + ":" + ReminderFragment.minuteText(fragment))
                val vm = fragment.viewModel
                CoroutineLauncher.launch(vm.viewModelScope, null, 0, ReminderUpdateCoroutine(vm, true, null), 3)
                return Unit
            }
            4 -> {
                // An error is published only for a non-null throwable, but the file is released
                // either way.
                val e = p1 as Throwable?
                if (e != null) {
                    (captured as FileDataStore).state.value = FileError(e)
                }
                val store = captured as FileDataStore
                // Removal holds the shared lock so concurrent stores see a consistent activeFiles
                // map.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            12 -> {
                val key = p1 as String
                val deepLink = captured as DeepLink
                val pathArguments = deepLink.pathArguments
                val queryArgumentNames = ArrayList<String>()
                for (param in deepLink.queryArguments.values) {
                    addElements(queryArgumentNames, param.arguments)
                }
                // True when key is none of the deep link's path, query or fragment argument names.
                return !concat(concat(pathArguments, queryArgumentNames), deepLink.fragmentArguments).contains(key)
            }
            16 -> {
                val entry = p1 as NavEntry
                return androidx.lifecycle.p_2(captured as EntryNavigator, 2, entry)
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as PluginDescriptor
                // Formats element index as "name: descriptor name".
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].name
            }
            9 -> {
                p1 as Throwable?
                (captured as PendingTask).cancel()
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
            14 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as ElementListDescriptor
                return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).name
            }
            13 -> {
                val builder = p1 as DescriptorBuilder
                builder.annotations = EmptyList
                return Unit
            }
            8 -> {
                val booleanValue = p1 as Boolean
                ((captured as CancellableTask) as CancellableTaskImpl).resume(booleanValue)
                return Unit
            }
            15 -> {
                val builder = p1 as DescriptorBuilder
                val serializer = captured as TripleSerializer
                // Elements are declared in the order first, second, third, which fixes their
                // indices.
                builder.element("first", serializer.first.descriptor)
                builder.element("second", serializer.second.descriptor)
                builder.element("third", serializer.third.descriptor)
                return Unit
            }
            2 -> {
                val time = p1 as Number
                // True when time is at or before the calendar's instant, equal times included.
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
                // Keeping the edited category's own name skips the duplicate check; input type 0
                // checks history, any other value checks tags.
                if (newCategoryName != (fragment.editingCategory?.name ?: "") &&
                    (if (viewModel.inputType == 0) viewModel.history else viewModel.tags).any { it.name == newCategoryName }
                ) {
                    // Without a context the duplicate message cannot show, and the dialog stays
                    // open.
                    val context = fragment.context ?: return Unit
                    context.showMessageDialog(fragment.getString(R.string.category_duplication), null, null)
                    return Unit
                }
                val editedCategory = fragment.editingCategory
                if (editedCategory == null) {
                    // The new category is ordered one past the highest order in either list; maxOf
                    // throws if tags or history is empty.
                    val newCategory = CategoryEntity(
                        name = newCategoryName,
                        icon = fragment.miscCategoryAdapter.icons[fragment.miscCategoryAdapter.selected],
                        color = fragment.categoryPickerAdapter.options[fragment.categoryPickerAdapter.selected],
                        inputType = viewModel.inputType,
                        order = maxOf(viewModel.tags.maxOf { it.order }, viewModel.history.maxOf { it.order }) + 1
                    )
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, AddCategoryCoroutine(viewModel, newCategory, null), 3)
                } else {
                    // The edited category is changed in place before the update coroutine receives
                    // it.
                    editedCategory.icon = fragment.miscCategoryAdapter.icons[fragment.miscCategoryAdapter.selected]
                    editedCategory.color = fragment.categoryPickerAdapter.options[fragment.categoryPickerAdapter.selected]
                    editedCategory.name = newCategoryName
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, UpdateCategoryCoroutine(viewModel, editedCategory, null), 3)
                }
                // Both paths close the dialog right after launching, without waiting for the save.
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
                context.showConfirmDialog(title, message, button, false, null, ActionLambda(22, context), null)
                return Unit
            }
            5 -> {
                val range = p1 as IndexRange
                return StringUtils.substring(captured as CharSequence, range)
            }
            20 -> {
                p1 as View
                (captured as AlertDialog).dismiss()
                return Unit
            }
            10 -> {
                // Declares "type" before "value"; value is an open descriptor named after the base
                // class.
                val builder = p1 as DescriptorBuilder
                builder.element("type", TypeNameSerializer.descriptor)
                builder.element(
                    "value",
                    FlowObserver.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + ((captured as PolymorphicSerializer).baseClass as kotlin.jvm.internal.d_2).b() + ">",
                        DescriptorKind.OPEN,
                        arrayOf<Descriptor>(),
                        NoOpBuilder
                    )
                )
                builder.annotations = EmptyList
                return Unit
            }
            19 -> {
                p1 as View
                ((captured as EditDialogBinding).input as EditText).setText("")
                return Unit
            }
            else -> {
                // A null file is ignored; otherwise captured must be a HostActivity.
                val file = p1 as File?
                if (file != null) {
                    CommonUtils.openFile((captured as Activity) as HostActivity, file)
                }
                return Unit
            }
        }
    }
}
