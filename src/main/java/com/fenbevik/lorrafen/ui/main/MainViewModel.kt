package com.fenbevik.lorrafen.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity as Account
import viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AccountRepository
import purchase.PurchaseState
import J3.ObjectHolder
import app.model.TabType
import app.main.CollectMainStateJob
import app.main.FetchHolidaysJob
import app.main.RefreshFixedCostsJob
import repository.TransactionRepository
import java.util.Calendar

/**
 * Activity-scoped state shared by the main screen, its tabs and the activity.
 */
class MainViewModel(
    val context: Context,
    val ledgerRepository: ObjectHolder,
    val preferenceStore: AccountRepository,
    val transactionRepository: TransactionRepository,
    val categoryRepository: ObjectHolder,
    val accountRepository: ObjectHolder,
    val reviewPreferenceStore: AccountRepository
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

    /**
     * The selected book, as MainStateCollector hands it on (mode 0). Declared before the init that
     * launches CollectMainStateJob, so the job never finds it unset.
     */
    val tabsFlow = MutableStateFlow(Account())
    /** true asks MainActivity for the rating dialog (MainActionCallback 0); MainStateCollector emits it, so it too is declared before the init. */
    val isLoading = MutableSharedFlow<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            accounts = ledgerRepository.getAllAccounts()
        }
        viewModelScope.launch(Dispatchers.IO) {
            CollectMainStateJob(this@MainViewModel)()
        }
        // Posts the fixed costs' entries that have come due since their last post.
        viewModelScope.launch(Dispatchers.IO) {
            RefreshFixedCostsJob(this@MainViewModel)()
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
                FetchHolidaysJob(this@MainViewModel)()
            }.catch {
                // A failed fetch (no network, server down) leaves the stored holidays and the
                // fetch time as they are, so the next start tries again.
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

    // screens part 3
    /** The selected account book (screens part 2: from the account table); the settings screens read and compare it. */
    val currentAccount: kotlinx.coroutines.flow.StateFlow<app.data.dao.AccountEntity> =
        ledgerRepository.selectedAccountFlow().filterNotNull()
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, app.purchase.AppConstants.defaultAccount)

    /** Backups that failed to upload; the settings tab reopens the Drive menu while any is left. */
    val failedBackups = MutableStateFlow<List<String>>(emptyList())

    /** Whether the terms of every account book are shown together (general settings switch). */
    val showTermsAll = MutableStateFlow(false)

    fun switchTermsAll(isChecked: Boolean) {
        showTermsAll.value = isChecked
    }

    // screens part 1
    /** The selected account book under the name the input and calendar screens use. */
    val accountSetting get() = currentAccount
    /** The selected book's entries, for the free plan's entry caps. */
    var dailyDataList: List<app.dailydata.DailyDataEntity> = emptyList()
    /** Emits when the holidays were fetched again, so the calendar reloads them. */
    val collectionsItemData = MutableSharedFlow<Any>()

    // The state the first commit's app/main helpers read and write
    /** The daily data of the selected book (MainStateCollector mode 1). */
    var monthlyData: List<Account> = emptyList()
    val isUpdating = isShouldUpdate
    /** true once the premium prompt is due (PremiumPromptJob); MainActivity opens the plan screen. */
    val premiumPrompt = MutableSharedFlow<Boolean>()

    // screens part 1 (input)
    /** Labels of the month's start day, indexed by dayStartMonth ("25" + the day suffix at 25). */
    val labels: List<String> = (0..31).map { it.toString() + context.getString(com.fenbevik.lorrafen.R.string.day) }

    /**
     * Reloads the selected book's entries into dailyDataList (the free plan's entry caps count
     * them); the input screen calls it after the account book changed.
     */
    suspend fun observeSelectedMonth() {
        val accountId = accountSetting.value.id ?: return
        dailyDataList = accountRepository.getDailyDataFlow(accountId).first()
    }

    /** The selected account book under the names the category report screens read. */
    val selectedAccount get() = currentAccount
    val accountSelected get() = currentAccount
}
