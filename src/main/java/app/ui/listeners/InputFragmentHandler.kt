/*
 * Dispatches a one-argument callback for the input screen by case index, and each case casts the
 * argument to the type it expects. Most cases write into the fragment's binding or its input view
 * model. Case 4 rebuilds the category adapter's list and selection. Case 9 opens a date picker
 * whose result comes back through a new handler of case 8. Any unlisted index asks for
 * confirmation before deleting the edited entry through InputFragmentAction kind 3.
 */
package app.ui.listeners

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.R
import entity.MemoEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.input.InputFragment
import app.main.BaseMainActivity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.util.AppUtils
import java.util.Calendar
import kotlinx.coroutines.launch
import app.dialog.showConfirmDialog
import app.dialog.isZero
import app.util.AppUtils.Companion.sendThrottledMessage

class InputFragmentHandler(
    private val caseIndex : Int,
    private val fragment: InputFragment
) : (Any?) -> Unit
{
    // p1 may be null only for cases that never cast it (6, 7, 9, 10 and the default); other cases
    // throw on a null or wrongly typed argument.
    override fun invoke(p1: Any?) {
        val fragment_ = fragment
        when (caseIndex) {
            0 -> {
                //0
                val value = p1 as String
                fragment_.binding.etMoney.setText(value)
            }

            1 -> {
                //1
                val memo = p1 as MemoEntity
                // Memo text is applied once the fragment is started: the memo screen's pick is
                // replayed when the input screen's view comes back.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                    fragment_.binding.etMemo.setText(memo.template)
                }
            }

            2 -> {
                //2
                fragment_.continuousKeyboard = p1 as Boolean
            }

            3 -> {
                //3
                fragment_.binding.layoutOptions.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.GONE
            }

            4 -> {
                //4
                val categories = p1 as List<*>
                // This is the edited entry's category, or -1 with no edited entry, and it is read
                // only while the adapter still allows selection.
                val previous = fragment_.editingItem?.categoryId ?: -1L
                var nextSelectedId = -1L

                val adapter = fragment_.categoryAdapter
                val currentList = adapter.items

                // The adapter's own list is refilled in place, so the adapter and its selection
                // fields survive.
                currentList.clear()
                @Suppress("UNCHECKED_CAST")
                currentList.addAll(categories as Collection<CategoryEntity>)

                // the first category is moved to the end of the list
                val firstCategory = currentList.firstOrNull()
                // For ids [A, B, C] the list becomes [B, C, A]; an empty list stays empty.
                if (firstCategory != null) {
                    currentList.removeFirst()
                    currentList.add(firstCategory)
                }

                val oldId = adapter.selectedId

                // After the first load this keeps the old selected id if it is neither -1 nor -2
                // and still present, moving only selectedRow. For example, id 7 now at index 2
                // gives row 2. Otherwise row 0 and its id are chosen, or -1 for an empty list.
                if (!adapter.allowSelection) {
                    val selectedItem = currentList.firstOrNull { it.id == oldId }
                    if (((oldId != -1L && oldId != -2L) || currentList.isEmpty()) && selectedItem != null) {
                        adapter.selectedRow = currentList.indexOf(selectedItem)
                    } else {
                        adapter.selectedRow = 0
                        val firstItem = currentList.firstOrNull()
                        nextSelectedId = firstItem?.id ?: -1L
                        adapter.selectedId = nextSelectedId
                    }
                    adapter.applyBackgrounds()
                } else {
                    // On first load an empty list changes nothing and selection stays allowed.
                    // Otherwise the adapter is locked with allowSelection false, so later updates
                    // take the branch above.
                    if (currentList.isNotEmpty()) {
                        // With no edited entry, or with its category not in the list, the
                        // selection falls back to row 0.
                        val index = currentList.indexOfFirst { it.id == previous }
                        if (previous != -1L && index >= 0) {
                            adapter.selectedRow = index
                            nextSelectedId = previous
                        } else {
                            adapter.selectedRow = 0
                            val firstItem = currentList.firstOrNull()
                            nextSelectedId = firstItem?.id ?: -1L
                        }
                        adapter.selectedId = nextSelectedId
                        adapter.allowSelection = false
                        adapter.applyBackgrounds()
                    }
                }

                fragment_.binding.rvCategory.smoothScrollToPosition(fragment_.categoryAdapter.selectedRow)

                // The current input type is re-applied to the toolbar's segment control after
                // every category update.
                fragment_.binding.tbInput.setSegmentOption(
                    fragment_.inputViewModel.inputType,
                    false
                )
            }

            5 -> {
                //5
                p1 as AccountEntity

                val model = fragment_.mainViewModel
                model.viewModelScope.launch {
                    model.observeSelectedMonth()
                }

                fragment_.showAmount(fragment_.dateMillis)

                val mainViewModel = fragment_.mainViewModel
                // getOrNull makes an out-of-range dayStartMonth give a null label instead of
                // throwing.
                fragment_.binding.tvStartDay.text =
                    mainViewModel.labels.getOrNull(mainViewModel.accountSetting.value.dayStartMonth)
                if (fragment_.binding.etMoney.isZero()) {
                    fragment_.binding.etMoney.setText("")
                }
            }

            6 -> {
                //6
                with(fragment_.inputViewModel) {
                    // Cases 6 and 7 shift the shared calendar by one day in place; Calendar.add
                    // rolls over, so a month's last day plus one becomes the next month's first.
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    updateDateText()
                }
            }

            7 -> {
                //7
                with(fragment_.inputViewModel) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    updateDateText()
                }
            }

            8 -> {
                //8
                val cal = p1 as Calendar
                val vm = fragment_.inputViewModel
                // Case 8 is the result path of the picker opened by case 9.
                vm.setCalendar(cal)
            }

            9 -> {
                //9
                val act = fragment_.activity as? BaseMainActivity
                // The picker is null, and none is shown, when the activity is not a
                // BaseMainActivity.
                fragment_.datePicker = act?.let {
                    AppUtils.showDatePicker(
                        it,
                        fragment_.inputViewModel.calendar.timeInMillis,
                        InputFragmentHandler(8, fragment_)
                    )
                }
                fragment_.binding.etMoney.clearFocus()
            }

            10 -> {
                //10
                fragment_.submit()
            }

            11 -> {
                //11
                val type = (p1 as Number).toInt()
                // タブ変更 click
                fragment_.inputViewModel.inputType = type
                val tabText =
                    fragment_.inputViewModel.run {
                        context.getString(
                            if (inputType == 0)
                                R.string.tab_expense
                            else
                                R.string.tab_income
                        )
                    }

                fragment_.binding.tvInputType.text = tabText

                fragment_.binding.tvSubmit.text =
                    fragment_.inputViewModel.getLabelText(fragment_.editingItem != null)
            }

            12 -> {
                //12
                if (p1 as Boolean) {
                    fragment_.findNavController().sendThrottledMessage(2131296757)
                } else {
                    fragment_.binding.etMoney.clearFocus()
                }
            }

            else -> {
                // With no context nothing is shown. NoOpAction does nothing, and
                // InputFragmentAction kind 3 deletes the edited entry and dismisses.
                fragment.context?.let { context ->
                    context.showConfirmDialog(
                        fragment.getString(R.string.input_finish_edit_title),
                        fragment.getString(R.string.input_finish_edit_message),
                        fragment.getString(R.string.input_finish_edit_delete_entry),
                        true,
                        NoOpAction.noOpFirst,
                        InputFragmentAction(3, fragment),
                        null
                    )
                }
            }
        }
    }
}
