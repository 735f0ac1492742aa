package app.collections

import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel

/** The settings DispatchLambda kind 7 writes to: the general settings' edited account. */
internal val GeneralSettingViewModel.settings: GeneralSettingViewModel
    get() = this

/** The edited account's currency (an index into the currency array); setting it copies the account. */
internal var GeneralSettingViewModel.selectedCurrencyIndex: Int
    get() = selectedAccount.currency
    set(value) {
        selectedAccount = selectedAccount.copy(currency = value)
    }
