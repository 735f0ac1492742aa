/*
 * Applies confirmed dialog text to the memo object before launching its save, so the save sees the
 * new template. It does not wait for the save. It then stores the memo at position in the
 * adapter's list and passes position to g.
 */
package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import entity.MemoEntity
import kotlinx.coroutines.launch

/**
 * テンプレート編集ダイアログで確定した文字列をメモに反映し、保存して一覧の該当行を更新する。
 */
class MemoTemplateUpdater(
    private val position: Int,
    private val item: MemoEntity,
    private val fragment: MemoAndBankFragment
) : (String) -> kotlin.Unit {
    override fun invoke(p1: String): kotlin.Unit {
        item.template = p1
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { saveMemoDataCoroutine(viewModel, item) }
        fragment.memoAdapter.currentList[position] = item
        fragment.memoAdapter.g(position)
        return kotlin.Unit
    }
}
