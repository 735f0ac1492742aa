/*
 * Handles two-argument callbacks from the memo list, with the action fixed by type. A tap either
 * opens the template editor or emits the memo and dismisses the fragment. Type 1 asks for delete
 * confirmation, and every other type swaps rows during a drag. Edit mode is read from the header's
 * right-action text on each call, when it equals the setting string.
 */
package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import entity.MemoEntity
import kotlinx.coroutines.launch
import java.util.Collections
import app.dialog.showInputDialog
import com.fenbevik.lorrafen.ui.widget.getTextRightAction

/**
 * [MemoAndBankFragment] のメモ一覧で使う二引数のハンドラ。
 * どの処理を行うかは初期化時に受け取る `type` 整数値によって決定される
 * （0: メモのクリック、1: 削除確認、それ以外: 並べ替え）。
 */
class MemoClickHandler(
    private val fragment: MemoAndBankFragment,
    private val type: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, kotlin.Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): kotlin.Unit {
        return when (type) {
            // 1. メモのクリック: 設定モードならテンプレート編集ダイアログ、そうでなければメモを渡して閉じる
            0 -> {
                val item = p1 as MemoEntity
                val position = p2 as Int
                // Taps on a memo whose id is -1 do nothing.
                if (item.id != -1L) {
                    val isEditing = fragment.binding.header.getTextRightAction() == fragment.getString(R.string.setting)
                    if (isEditing) {
                        // fragment.dialog becomes null when the fragment has no context; otherwise
                        // MemoTemplateUpdater receives the confirmed text for this position.
                        fragment.dialog = fragment.context?.let {
                            val title = fragment.getString(R.string.edit_template)
                            it.showInputDialog(title, item.template, false,
                                MemoTemplateUpdater(position, item, fragment)
                            )
                        }
                    } else {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch { addMemoCoroutine(viewModel, item) }
                        fragment.dismiss()
                    }
                }
                kotlin.Unit
            }
            // 2. 削除確認
            1 -> {
                val item = p1 as MemoEntity
                val position = p2 as Int
                MemoAndBankFragment.showConfirmDialog(position, item, fragment)
                kotlin.Unit
            }
            // 3. ドラッグによる並べ替え
            else -> {
                val fromPosition = p1 as Int
                val toPosition = p2 as Int
                if (fragment.binding.header.getTextRightAction() == fragment.getString(R.string.setting)) {
                    // Rows are swapped only in edit mode and only while selectedPosition is -1;
                    // otherwise the drag callback leaves the list alone.
                    if (fragment.memoAdapter.selectedPosition == -1) {
                        // スワップ（位置入れ替え）ロジック
                        val temp = fragment.memoAdapter.currentList[fromPosition]
                        // The two rows trade sortOrder and both get updateFlag, then change
                        // places. With orders 5 at from and 6 at to, the entries end up holding 6
                        // and 5 before the swap, so the swap leaves 5 then 6 down the list.
                        val tmpOrder = temp.sortOrder

                        fragment.memoAdapter.currentList[fromPosition].sortOrder = fragment.memoAdapter.currentList[toPosition].sortOrder
                        fragment.memoAdapter.currentList[fromPosition].updateFlag = true

                        fragment.memoAdapter.currentList[toPosition].sortOrder = tmpOrder
                        fragment.memoAdapter.currentList[toPosition].updateFlag = true

                        // currentList is changed in place, and notifyItemMoved reports the move to
                        // the RecyclerView.
                        Collections.swap(fragment.memoAdapter.currentList, fromPosition, toPosition)
                        fragment.memoAdapter.notifyItemMoved(fromPosition, toPosition)
                    }
                }
                kotlin.Unit
            }
        }
    }
}
