package com.fenbevik.lorrafen.ui.input.memobank

import androidx.lifecycle.viewModelScope
import app.memo.ui.deleteMemoCoroutine
import app.memo.ui.saveMemoCoroutine
import app.memo.ui.saveMemoDataCoroutine
import app.memo.ui.saveMemoListDataCoroutine
import entity.MemoEntity
import J3.ObjectHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * Memo templates of one entry type and account book. Built over the memo repository (kind 7);
 * the picked template goes out through [selectedMemo] to the input screen.
 */
class MemoAndBankViewModel(val repository: ObjectHolder) : BaseViewModel() {
    val memoRepository: ObjectHolder
        get() = repository
    /** Replays the last pick, so the input screen gets it when its view comes back after this screen closes. */
    val selectedMemo = MutableSharedFlow<MemoEntity>(replay = 1)
    /** The memos edited since the last save; written by [saveUpdateMemo]. */
    val changedMemos = LinkedHashSet<MemoEntity>()
    var shouldSaveMemo = false

    fun insertNewMemo(type: Int, accountId: Long) {
        viewModelScope.launch {
            // After the highest index, as MemoListObserver adds one, so each template has its own place.
            val index = repository.getMemosByTypeAndAccount(type, accountId).first().maxOfOrNull { it.index + 1 } ?: 0
            saveMemoCoroutine(this@MemoAndBankViewModel, MemoEntity(null, "", type, accountId, index))
        }
    }

    /** Adds an empty memo right after [memo], in its type and book. */
    fun insertAfterMemo(memo: MemoEntity) {
        viewModelScope.launch {
            saveMemoCoroutine(this@MemoAndBankViewModel, MemoEntity(null, "", memo.type, memo.accountId, memo.index + 1))
        }
    }

    fun updateShouldSaveMemo(value: Boolean) {
        shouldSaveMemo = value
    }

    fun saveUpdateMemo() {
        val memos = changedMemos.toList()
        changedMemos.clear()
        memos.forEach { viewModelScope.launch { saveMemoDataCoroutine(this@MemoAndBankViewModel, it) } }
    }

    fun deleteMemo(memo: MemoEntity) {
        viewModelScope.launch { deleteMemoCoroutine(this@MemoAndBankViewModel, memo) }
    }

    /** Stores the list's order as each memo's index, then saves every memo. */
    suspend fun saveListMemo(memos: List<MemoEntity>) {
        memos.forEachIndexed { i, memo -> memo.index = i }
        saveMemoListDataCoroutine(memos, this)
    }
}
