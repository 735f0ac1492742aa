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

class AccountListViewModel(
    val context: Context,
    val accountRepository: ObjectHolder,
    val categoryRepository: ObjectHolder,
) : ViewModel() {
    /**
     * Stays false until the init coroutine has counted category records, so any action taken
     * before that count finishes sees false.
     */
    var confirmationEnabled = false
    private var loadingInProgress = false
    val accountEvents = MutableSharedFlow<Unit>()
    val accountList = MutableStateFlow(ArrayList<AccountEntity>())
    val messageEvents = MutableSharedFlow<Int>()
    val errorEvents = MutableSharedFlow<Int>()

    init {
        viewModelScope.launch {
            confirmationEnabled = categoryRepository.getRecordCount(false) > 0
            accountList.value = ArrayList(accountRepository.getAccounts(true))
        }
    }

    fun refreshAccounts(showLoadingIndicator: Boolean) {
        viewModelScope.launch {
            // A call made while a load is running returns without fetching, so overlapping
            // refreshes collapse into the one in progress.
            if (loadingInProgress) return@launch

            loadingInProgress = true
            // StateFlow compares values with equals, so a list with the same contents as the
            // current one emits nothing to collectors.
            accountList.value = ArrayList(accountRepository.getAccounts(showLoadingIndicator))
            loadingInProgress = false
        }
    }
}
