/*
 * Passes a tapped memo on through selectedMemo; MemoClickHandler launches this just before
 * dismissing.
 */
package app.memo.ui

import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import entity.MemoEntity

/** メモを [MemoAndBankViewModel.selectedMemo] へ渡す。 */
suspend fun addMemoCoroutine(viewModel: MemoAndBankViewModel, memoEntity: MemoEntity) {
    viewModel.selectedMemo.emit(memoEntity)
}
