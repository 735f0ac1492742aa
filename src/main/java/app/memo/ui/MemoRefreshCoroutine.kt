/*
 * Suspends the caller while MemoRefreshRunner, built from the view model's repository and the
 * memo, runs on the IO dispatcher; MemoTemplateUpdater launches it after each edit.
 */
package app.memo.ui

import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import entity.MemoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.MemoRefreshRunner

/** [MemoRefreshRunner] を IO ディスパッチャで実行する。 */
suspend fun saveMemoDataCoroutine(viewModel: MemoAndBankViewModel, memoEntity: MemoEntity) {
    val bridge = viewModel.repository
    withContext(Dispatchers.IO, MemoRefreshRunner(bridge, memoEntity, null))
}
