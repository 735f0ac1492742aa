package com.fenbevik.lorrafen.ui.setting.general

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.purchase.AppConstants
import J3.ObjectHolder
import app.data.dao.AccountEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import viewmodel.BaseViewModel

/**
 * Holds general-setting state that is shared at activity scope.
 */
class GeneralSettingViewModel(
    private val preferenceStore: AccountRepository,
    val dataSource: ObjectHolder,
    context: Context
) : BaseViewModel() {

    /**
     * The default of false matches the default the fragment uses for the same key.
     */
    val continuousKeyboardFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(preferenceStore.preferences.getBoolean("KEY_CONTINUOUS_KEYBOARD", false))

    val saveConfirmFlow = MutableSharedFlow<Unit>()
    val saveReminder = MutableSharedFlow<Unit>()

    /**
     * Starts as whatever AppConstants.defaultAccount holds when this ViewModel is built.
     */
    var _sortOrderFlow: AccountEntity = AppConstants.defaultAccount

    /**
     * The global assignment runs in viewModelScope and is tied to this ViewModel's lifetime.
     */
    fun selectAccount(account: AccountEntity) {
        viewModelScope.launch {
            AppConstants.defaultAccount = account
        }
    }

}
