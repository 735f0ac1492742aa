/*
 * Handles three callbacks for MemoAndBankFragment, chosen by kind: a new memo list, a request to
 * close the open swipe row, and text from the input dialog, which becomes a new memo saved through
 * the view model. A new list enables the toolbar's right action only when non-empty, and an empty
 * one forces the adapter back to mode 100. Rows are replaced only in mode 100.
 */
package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import kotlinx.coroutines.launch
import entity.MemoEntity

class MemoListObserver(
    private val fragment: MemoAndBankFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The incoming list is used as is and, when empty, gets the placeholder row added
                // to it in place.
                var list = p1 as MutableList<MemoEntity>
                fragment.binding.toolbar.setTextRightEnabled(!list.isEmpty())
                if (list.isEmpty()) {
                    fragment.binding.toolbar.setTextRightEnabled(false)
                    fragment.binding.toolbar.setEnableInsert(true)
                    fragment.binding.toolbar.textRightAction = fragment.getString(R.string.memo_selectable)
                    var adapter = fragment.memoAdapter
                    adapter.lastBoundPosition = -1
                    adapter.swipedPosition = -1
                    adapter.mode = 100
                    adapter.f()
                    var callback = fragment.swipeCallback
                    callback?.dragMode = 100
                }
                // In any other mode the adapter keeps its current rows and the new list is not
                // shown.
                if(fragment.memoAdapter.mode == 100) {
                    var adapter = fragment.memoAdapter
                    adapter.mode = fragment.memoAdapter.mode
                    // An empty list shows a single placeholder row.
                    if (list.isEmpty()) list.add(
                        MemoEntity(
                            -1L,
                            adapter.context.getString(R.string.no_memo),
                            -1,
                            -1L,
                            -1
                        )
                    )
                    // The adapter holds this same list object, not a copy.
                    adapter.memos = list
                    adapter.f()
                }
            }
            1 -> {
                if(fragment.memoAdapter.swipedPosition!=-1) {
                    fragment.memoAdapter.g(fragment.memoAdapter.swipedPosition)
                    fragment.memoAdapter.swipedPosition = -1
                }
            }
            else -> {
                var data = p1 as String
                var type = fragment.typeDailyData
                var accountId = fragment.accountId
                // maxOf throws NoSuchElementException if the adapter has no rows; with only the
                // placeholder, whose order is -1, the new memo gets order 0, and orders 0, 3, 1
                // give 4.
                var maxOrder = fragment.memoAdapter.memos.maxOf { it.order }
                var memo =
                    MemoEntity(null, data, type, accountId, maxOrder + 1)
                val model = fragment.viewModel
                model.viewModelScope.launch {
                    MemoSaveCoroutine(
                        model,
                        memo
                    ).invoke(this)
                }
            }
        }
        return Unit
    }
}
