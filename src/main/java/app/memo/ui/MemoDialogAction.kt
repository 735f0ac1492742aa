/*
 * Runs one of three actions on MemoAndBankFragment, chosen by kind: switching the memo list
 * between adapter modes 100 and 101, opening a text-input dialog whose result goes to
 * MemoListObserver kind 2, or dismissing the fragment. Leaving mode 101 saves the selected memos
 * in the view model's coroutine scope, and each switch ends with a full redraw.
 */
package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import kotlinx.coroutines.launch
import app.dialog.showInputDialog

class MemoDialogAction(
    private val fragment: MemoAndBankFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                var adapter: MemoListAdapter
                // The current mode is read from the toolbar label, so that text doubles as the
                // state flag.
                if (fragment.binding.toolbar.textRightAction == fragment.getString(R.string.memo_selectable)) {
                    fragment.binding.toolbar.textRightAction = fragment.getString(R.string.memo_set)
                    fragment.binding.toolbar.setEnableInsert(false)
                    var callback = fragment.swipeCallback
                    callback?.dragMode = 101
                    adapter = fragment.memoAdapter
                    // Clearing both positions on each switch leaves no row open and no right panel
                    // hidden after the redraw.
                    adapter.lastBoundPosition = -1
                    adapter.swipedPosition = -1
                    adapter.mode = 101
                } else {
                    fragment.binding.toolbar.setEnableInsert(true)
                    fragment.binding.toolbar.textRightAction = fragment.getString(R.string.memo_selectable)
                    var callback = fragment.swipeCallback
                    callback?.dragMode = 100

                    val model = fragment.viewModel
                    // takeSelectedMemos clears each selected flag while collecting, so the memos
                    // handed to the save already read unselected.
                    val list = fragment.memoAdapter.takeSelectedMemos()
                    model.viewModelScope.launch {
                        MemoListSaveCoroutine(list, model).invoke(this)
                    }
                    adapter = fragment.memoAdapter
                    adapter.lastBoundPosition = -1
                    adapter.swipedPosition = -1
                    adapter.mode = 100
                }
                adapter.f()
            }
            1 -> {
                val message = fragment.getString(R.string.cannot_find_original)
                val context = fragment.context
                // Without a context no dialog is shown and the field is set to null.
                fragment.dialog = if (context != null) {
                    context.showInputDialog(message, "", false, MemoListObserver(fragment, 2))
                } else {
                    null
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
        return Unit
    }
}
