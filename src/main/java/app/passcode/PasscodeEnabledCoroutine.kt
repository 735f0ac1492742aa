/*
 * Forwards the passcode-enabled flag to the view model's saveConfirmFlow from a suspending
 * context.
 */
package app.passcode

import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel

suspend fun emitPasscodeEnabled(viewModel: PasscodeViewModel, isPasscodeEnabled: Boolean) {
    viewModel.saveConfirmFlow.emit(isPasscodeEnabled)
}
