package com.fenbevik.lorrafen.ui.setting.general

import app.ui.base2.updateAccount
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
    val preferenceStore: AccountRepository,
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
            // The edited account is written to its row (the first commit's updateAccount)
            updateAccount(account)
        }
    }

    // screens part: members the general-setting callbacks and the input and graph screens read
    /** The settings store the callbacks write the general settings to. */
    val appPreferences: AccountRepository get() = preferenceStore

    /** The account the general settings edit (held in _sortOrderFlow). */
    var selectedAccount: AccountEntity
        get() = _sortOrderFlow
        set(value) { _sortOrderFlow = value }

    /** The "enter memo" switch; starts from the stored KEY_ENTER_MEMO. */
    val enterMemoFlow: MutableStateFlow<Boolean> = MutableStateFlow(preferenceStore.isEnterMemo())

    /** The input screen shows its memo options while "enter memo" is on. */
    val optionsEnabled: MutableStateFlow<Boolean> get() = enterMemoFlow

    /** The graph order position; starts from the stored KEY_ORDER_OF_GRAPH (0 when absent). */
    val orderOfGraphFlow: MutableStateFlow<Int> =
        MutableStateFlow(preferenceStore.preferences.getInt("KEY_ORDER_OF_GRAPH", 0))

    // screens part 1 (calendar)
    /** The calendar's day list shows the memo line while "enter memo" is on. */
    val theme: MutableStateFlow<Boolean> get() = enterMemoFlow

    /** The start-of-month settings of the edited account, as StartDayPickerListener writes them. */
    inner class StartDaySetting {
        /** The day the month starts on (1..31). */
        var startDay: Int
            get() = selectedAccount.dayStartMonth
            set(value) { selectedAccount.dayStartMonth = value }

        /** What happens when the start day falls on a holiday (start_date_of_month_options position). */
        var startOption: Int
            get() = selectedAccount.startDateOfMonthOption
            set(value) { selectedAccount.startDateOfMonthOption = value }
    }

    val setting = StartDaySetting()

    /** The graph order (the annual category report observes it under this name). */
    val orderOfGraph: MutableStateFlow<Int> get() = orderOfGraphFlow
}
