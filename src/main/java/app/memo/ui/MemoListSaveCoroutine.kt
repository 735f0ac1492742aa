package app.memo.ui

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import entity.MemoEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/** 各メモについて [saveMemoDataCoroutine] を viewModelScope で起動する。 */
suspend fun saveMemoListDataCoroutine(memoDataList: List<MemoEntity>, viewModel: MemoAndBankViewModel) {
    // Each memo gets its own coroutine, so this returns before the saves finish and their order is
    // not fixed. An empty list launches nothing.
    memoDataList.forEach { memoEntity ->
        viewModel.viewModelScope.launch {
            saveMemoDataCoroutine(viewModel, memoEntity)
        }
    }
}

/** The list save as a coroutine body, as the edit-mode switch launches it: runs [saveMemoListDataCoroutine]. */
class MemoListSaveCoroutine(val memoDataList: List<MemoEntity>, val viewModel: MemoAndBankViewModel) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveMemoListDataCoroutine(memoDataList, viewModel)
}
