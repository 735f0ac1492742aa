package com.fenbevik.lorrafen.ui.setting.passcode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.LorrafenApplication
import data.AppSettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PasscodeViewModel(private val appContext: Context) : ViewModel() {

    /**
     * This must be assigned before updatePasscodeSetting runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsRepository: AppSettingsRepository
    /**
     * There is no replay here, so a value sent while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<Boolean>()
    val stateFlow = MutableStateFlow(0)

    var passcodeInput: String = ""
    val inputFlow = MutableSharedFlow<String>()

    /**
     * The save runs later on viewModelScope, so this returns before the setting is stored.
     */
    fun updatePasscodeSetting(passcodeEnabledState: Boolean) {
        viewModelScope.launch {
            settingsRepository.setPasscode(passcodeEnabledState)
        }
        val application = appContext as LorrafenApplication
    }

}
