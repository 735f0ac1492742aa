package com.fenbevik.lorrafen.ui.setting.general

import repository.AccountRepository

/** The settings store the report lists read their memo switch from (the view model's appPreferences). */
val GeneralSettingViewModel.preferenceStore: AccountRepository
    get() = appPreferences
