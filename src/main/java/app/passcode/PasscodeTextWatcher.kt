/*
 * Watches the passcode EditText in two modes. Any nonzero mode redraws the dots in llPasscodeView
 * as the text length changes, and mode 0 acts only once the length equals the dot count. In
 * SET_PASS_CODE the first full entry is kept in the view model and the second is compared with it,
 * saving a SHA-512 hash on a match. In LOGIN_PASS_CODE the entry's hash is compared with the saved
 * one and the result is emitted on verifyResultFlow. stateFlow values 1, 2 and 3 mean first entry
 * taken, confirmed and mismatch.
 */
package app.passcode

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment
import kotlinx.coroutines.launch

// Mode 0 handles a fully entered passcode; any other mode redraws the passcode dots.
class PasscodeTextWatcher(private val fragment: PasscodeFragment, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (mode == 0) return

        val counter: Int = text?.length ?: 0

        // Every dot is reset first, so deleting characters also clears the dots beyond the new
        // length.
        for (child in fragment.binding.llPasscodeView.children) {
            child.setBackgroundResource(R.drawable.passcode_default)
        }

        // An empty text leaves all dots at their default, and so does text longer than the dot
        // count; with 4 dots and 5 characters, none are filled.
        if (counter in 1..fragment.binding.llPasscodeView.childCount) {
            for (index in 0 until counter) {
                fragment.binding.llPasscodeView.getChildAt(index).setBackgroundResource(R.drawable.passcode_circle)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (mode != 0) return

        editable?.let {

            // Only input of exactly the dot count is acted on; shorter input, or a state other
            // than these two, does nothing.
            if (it.length == fragment.binding.llPasscodeView.childCount && fragment.passcodeState == "SET_PASS_CODE") {

                // An empty passcodeInput marks this as the first of the two entries.
                when (fragment.viewModel.passcodeInput.isEmpty()) {

                    true -> {
                        fragment.viewModel.passcodeInput = fragment.binding.passcodeEditText.text.toString()
                        fragment.viewModel.stateFlow.value = 1
                    }
                    else -> {

                        when (fragment.viewModel.passcodeInput == fragment.binding.passcodeEditText.text.toString()) {

                            true -> {
                                // Only the hash of the passcode is persisted; the raw text stays
                                // in passcodeInput.
                                fragment.viewModel.settingSharePreferenceStore.savePasscode(AppUtils.sha512Hex(fragment.binding.passcodeEditText.text.toString()))
                                fragment.viewModel.stateFlow.value = 2
                            }
                            else -> {
                                // Clearing passcodeInput makes the next full entry count as a
                                // first entry again.
                                fragment.viewModel.passcodeInput = ""
                                fragment.viewModel.stateFlow.value = 3
                            }
                        }
                    }
                }

            } else if (it.length == fragment.binding.llPasscodeView.childCount && fragment.passcodeState == "LOGIN_PASS_CODE"){
                val viewModel = fragment.viewModel
                val passCode = fragment.binding.passcodeEditText.text.toString()
                val savedPasscode = viewModel.settingSharePreferenceStore.getPasscode()
                val hashedPasscode = AppUtils.sha512Hex(passCode)
                // afterTextChanged cannot suspend, so the emit runs in a coroutine on the view
                // model's scope.
                viewModel.viewModelScope.launch {
                    viewModel.verifyResultFlow.emit(hashedPasscode == savedPasscode)
                }
            }
        }
    }
}
