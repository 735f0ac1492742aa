package app.memo.ui

import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import entity.MemoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.MemoSaveRunner

/** [MemoSaveRunner] を IO ディスパッチャで実行する。 */
suspend fun saveMemoCoroutine(viewModel: MemoAndBankViewModel, memoEntity: MemoEntity) {
    val bridge = viewModel.repository
    // Suspends the caller until the runner finishes on the IO dispatcher.
    withContext(Dispatchers.IO, MemoSaveRunner(bridge, memoEntity, null))
}

/** The insert as a coroutine body, as the list observer launches it for a new memo: runs [saveMemoCoroutine]. */
class MemoSaveCoroutine(val viewModel: MemoAndBankViewModel, val memoEntity: MemoEntity) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveMemoCoroutine(viewModel, memoEntity)
}
