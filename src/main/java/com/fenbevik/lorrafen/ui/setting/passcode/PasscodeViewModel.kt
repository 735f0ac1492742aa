package com.fenbevik.lorrafen.ui.setting.passcode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.LorrafenApplication
import repository.AccountRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PasscodeViewModel(private val appContext: Context) : ViewModel() {

    /**
     * This must be assigned before updatePasscodeSetting runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsRepository: AccountRepository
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
            saveConfirmFlow.emit(passcodeEnabledState)
        }
        val application = appContext as LorrafenApplication
    }

    // screens part 3
    /** The settings store under the name the passcode watcher uses (hash saved and read here). */
    val settingSharePreferenceStore: AccountRepository get() = settingsRepository

    /** Result of checking a typed passcode against the stored hash; the screen collects eventFlow. */
    val verifyResultFlow: MutableSharedFlow<Boolean> get() = eventFlow

    /** Sent when the passcode setting changed; general settings then reads the store again. */
    val saveConfirmFlow = MutableSharedFlow<Boolean>()

    /** The passcode setting changed to [enabled]; general settings reads the store again (ActionLambda 15). */
    fun setPasscodeEnabled(enabled: Boolean) = updatePasscodeSetting(enabled)
}
