/*
 * Suspends the caller while MemoDeleteRunner, built from the view model's repository and the memo,
 * runs on the IO dispatcher; MemoActionTask launches it without waiting.
 */
package app.memo.ui

import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import entity.MemoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.MemoDeleteRunner

/** [MemoDeleteRunner] を IO ディスパッチャで実行する。 */
suspend fun deleteMemoCoroutine(viewModel: MemoAndBankViewModel, memoEntity: MemoEntity) {
    val bridge = viewModel.repository
    withContext(Dispatchers.IO, MemoDeleteRunner(bridge, memoEntity, null))
}
