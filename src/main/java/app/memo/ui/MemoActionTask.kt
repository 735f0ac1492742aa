/*
 * Runs one of two actions chosen by type when invoked with no arguments. Type 0 deletes a memo in
 * the background and removes its row from the fragment's list. Any other type writes false to an
 * account repository key and passes index to sendThrottledMessage. The caller must match param1
 * and param2 to type, because a mismatch throws ClassCastException.
 */
package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import androidx.fragment.app.Fragment
import entity.MemoEntity
import kotlinx.coroutines.launch
import repository.AccountRepository
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * 引数なしで呼ばれるタスク。`type` によって処理を切り替える。
 */
class MemoActionTask(
    private val index: Int,
    private val type: Int,
    private val param1: Any?,
    private val param2: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            // 1. メモを削除し、一覧から取り除く
            0 -> {
                val fragment = param1 as MemoAndBankFragment
                val item = param2 as MemoEntity
                val viewModel = fragment.viewModel
                // The delete is launched without waiting for it, so the row below is removed at
                // once, while the repository work may still be running.
                viewModel.viewModelScope.launch { deleteMemoCoroutine(viewModel, item) }
                fragment.memoAdapter.currentList.removeAt(index)
                fragment.memoAdapter.notifyItemRemoved(index)
                kotlin.Unit
            }
            // 3. プレミアム向けのフラグを更新し、index を渡す
            else -> {
                val property = param1 as AccountRepository
                val downloadItem = param2 as Fragment
                property.setBoolean("maximum_book_data_output_to_premium", false)
                NavHostFragment.findNavController(downloadItem).sendThrottledMessage(index)
                kotlin.Unit
            }
        }
    }
}
