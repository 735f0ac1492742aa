package com.fenbevik.lorrafen.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import account.Account
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AccountRepository
import purchase.PurchaseState
import J3.ObjectHolder
import app.model.TabType
import java.util.Calendar

/**
 * Activity-scoped state shared by the main screen, its tabs and the activity.
 */
class MainViewModel(
    private val context: Context,
    private val ledgerRepository: ObjectHolder,
    private val preferenceStore: AccountRepository,
    transactionRepository: ObjectHolder,
    private val categoryRepository: ObjectHolder,
    private val accountRepository: ObjectHolder,
    private val reviewPreferenceStore: AccountRepository
) : BaseViewModel() {

    val purchaseState = MutableStateFlow(PurchaseState.NONE)
    val eventFlow = MutableSharedFlow<Any>()
    val messageFlow = MutableSharedFlow<Any>()
    val pinnedAccountIds = preferenceStore.getPinnedAccountIds().toMutableList()
    val isShouldUpdate = MutableStateFlow(false)
    var accounts: List<Account> = emptyList()
    val isBusy = MutableStateFlow(false)
    val isLoadingInput = MutableStateFlow(false)
    val isLoadingReport = MutableStateFlow(false)
    val isLoadingCalendar = MutableStateFlow(false)

    /**
     * Emits again whenever any one of the three flags changes.
     */
    val isAnyLoading = combine(
        isLoadingInput,
        isLoadingReport,
        isLoadingCalendar
    ) { input, report, calendar ->
        input || report || calendar
    }

    var tabCount = 3
    var isFirstLoad = true
    val openBookGuide = MutableStateFlow(false)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            accounts = ledgerRepository.getAllAccounts()
        }
        viewModelScope.launch(Dispatchers.IO) {
            ledgerRepository.initData(isReset = false, shouldClear = false)
        }
        // Holidays are fetched again once the last fetch is at least three months old
        val latestFetchTime = preferenceStore.prefs.getLong("KEY_TIME_FETCH_HOLIDAY_LATEST", 0L)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -3)
        // A stored value of 0 always passes, so the first run fetches. A fetch from four months
        // ago is older than the cutoff and is repeated.
        if (calendar.timeInMillis >= latestFetchTime) {
            flow {
                emit(transactionRepository.fetchHolidays())
            }.onEach {
                // The time is written only after fetchHolidays returns, so an unfinished fetch is
                // tried again next time.
                preferenceStore.prefs.edit().putLong("KEY_TIME_FETCH_HOLIDAY_LATEST", System.currentTimeMillis()).apply()
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Order defines tab and page positions. A new list is built on every call.
     */
    fun getTabTypes(): List<TabType> = listOf(
        TabType.INPUT,
        TabType.CALENDAR,
        TabType.GRAPH,
        TabType.REPORT,
        TabType.SETTING,
    )

    fun selectAccount(acc: Account) {
        // Set before the switch is launched, and not cleared here.
        isBusy.value = true
        viewModelScope.launch(context = Dispatchers.IO) {
            ledgerRepository.changeCurrentAccount(acc)
        }
    }

    // screens part 2
    /** The selected account book; the default book until the account table answers. */
    val currentAccount: kotlinx.coroutines.flow.StateFlow<app.data.dao.AccountEntity> =
        ledgerRepository.selectedAccountFlow().filterNotNull()
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, app.purchase.AppConstants.defaultAccount)
}
