/*
 * Keeps the account-book list's state: on creation a coroutine sets the confirmation flag from the
 * record count and loads the first account snapshot into accountList. refreshAccounts reloads that
 * snapshot, and the fragment collects accountList to fill its adapter.
 */
package com.fenbevik.lorrafen.ui.setting.accountingbook

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity
import J3.ObjectHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import app.accountbook.collector.EmitFlagAction
import app.accountbook.collector.LoadAccountsAction
import app.accountbook.collector.SaveAccountAction
import kotlinx.coroutines.flow.first

class AccountListViewModel(
    val context: Context,
    val accountRepository: ObjectHolder,
    val categoryRepository: ObjectHolder,
) : ViewModel() {
    var confirmationEnabled = false
    var loadingInProgress = false
    val accountEvents = MutableSharedFlow<Boolean>()
    val accountList = MutableStateFlow<List<AccountEntity>>(ArrayList<AccountEntity>())
    val messageEvents = MutableSharedFlow<Boolean>()
    val errorEvents = MutableSharedFlow<Boolean>()

    init {
        viewModelScope.launch {
            // Becomes true only when categoryRepository reports at least one record, and stays
            // false until this coroutine runs.
            confirmationEnabled = categoryRepository.getRecordCount() > 0
            accountList.value = ArrayList(accountRepository.getAccounts().first())
        }
    }

    fun refreshAccounts(showLoadingIndicator: Boolean) {
        viewModelScope.launch {
            // A reload still suspended in first() keeps this flag true, so overlapping calls run
            // only one load.
            if (loadingInProgress) return@launch

            loadingInProgress = true
            // Only the first emission is copied, so later repository changes reach accountList
            // only on the next refresh.
            accountList.value = ArrayList(accountRepository.getAccounts().first())
            loadingInProgress = false
        }
    }

    // screens part 3: the account-book rows' edit mode (the Settings tab's account item switches it)
    var isEditMode = false
    var isViewMode = true

    /** Tells the list about the new mode through accountEvents (EmitFlagAction). */
    fun updateEditMode(editMode: Boolean) {
        viewModelScope.launch { EmitFlagAction(this@AccountListViewModel, editMode).run() }
    }

    suspend fun loadAccountList() = LoadAccountsAction(this).run()

    suspend fun save(account: AccountEntity) = SaveAccountAction(this, account).run()
}
