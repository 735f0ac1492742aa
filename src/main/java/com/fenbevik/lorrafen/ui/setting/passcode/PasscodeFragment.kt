/*
 * Passcode entry screen whose work is shared with the activity-scoped PasscodeViewModel and helper
 * classes. Two PasscodeTextWatcher instances watch the field, and a PasscodeUiAction handles each
 * stateFlow value by calling the public methods at the end of the class. A true value on eventFlow
 * pops the screen and a false one clears the field. The PASSCODE_STATE argument picks the login or
 * set-up look, and on a login resume startupCheck runs on an IO coroutine.
 */
package com.fenbevik.lorrafen.ui.setting.passcode

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.di.startupCheck
import app.ui.base2.HiltFragmentBase
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentPasscodeBinding
import app.ui2.applyInsetsPadding
import app.ui2.hideKeyboard
import app.ui2.setDebouncedClickListener
import app.ui2.showKeyboard
import app.util.flow.collectFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.BackPressDialog
import app.passcode.PasscodeTextWatcher
import app.passcode.PasscodeUiAction
import app.ui2.viewBinding

class PasscodeFragment : HiltFragmentBase(1) {

    val binding by viewBinding(FragmentPasscodeBinding::bind)
    val viewModel by activityViewModels<PasscodeViewModel>()
    var passcodeState = ""

    /**
     * After a 100 ms delay on the main looper, matching strings turn the passcode setting on, and
     * a mismatch clears the field for another try.
     */
    fun checkPasscodeDelayed(passcode: String, confirmPasscode: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (passcode == confirmPasscode) {
                viewModel.updatePasscodeSetting(true)
            } else {
                binding.passcodeEditText.setText("")
            }
        }, 100L)
    }

    override fun onResume() {
        super.onResume()

        // onViewCreated has already read passcodeState from the arguments, so the first resume
        // sees it. The new IO scope is not tied to this fragment and keeps running if the screen
        // closes.
        if (passcodeState == "LOGIN_PASS_CODE") {
            (activity?.application as? LorrafenApplication)?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    startupCheck(it)
                }
            }
        }

        val model = viewModel

        // Clears input left in the activity-scoped model from an earlier visit. inputFlow has no
        // replay, so the empty string reaches only collectors subscribed at that moment.
        model.viewModelScope.launch {
            model.inputFlow.emit("")
        }

        model.passcodeInput = ""
    }

    private fun setInputFocus(focus: Boolean) = with(binding) {
        if (focus) {
            passcodeEditText.requestFocus()
            passcodeEditText.showKeyboard()
        } else {
            passcodeEditText.hideKeyboard()
        }
    }

    override fun onStart() {
        super.onStart()
        setInputFocus(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the soft keyboard visible with the dialog window; when no dialog exists, the call
        // is skipped.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        binding.llPasscodeView.setDebouncedClickListener(400L) { setInputFocus(true) }

        // Both watchers receive every change, in the order they were added.
        binding.passcodeEditText.addTextChangedListener(PasscodeTextWatcher(this , 1))
        binding.passcodeEditText.addTextChangedListener(PasscodeTextWatcher(this , 0))

        // Toolbar navigation action
        binding.topAppBar.clickHandler = { findNavController().popBackStack() }

        collectFlow(viewModel.eventFlow) { verified ->
            if (verified) {
                findNavController().popBackStack()
            } else {
                binding.passcodeEditText.setText("")
            }
        }

        // A StateFlow sends its current value when collected, so this focuses the field once at
        // once and again on every change. The view model is the activity's, so each screen starts
        // from 0, not from the state an earlier passcode screen left.
        viewModel.stateFlow.value = 0
        collectFlow(viewModel.stateFlow) {
            setInputFocus(true)
            PasscodeUiAction(this, 2)(it)
        }

        // If the key is absent, getString gives null and toString makes it "null". That matches
        // neither branch below, so the default look stays.
        arguments?.let {
            passcodeState = it.getString("PASSCODE_STATE").toString()
        }

        when (passcodeState) {
            "LOGIN_PASS_CODE" -> {
               binding.apply {
                   topAppBar.visibility = View.GONE
                   tvTitle.setText("")
               }
            }

            "SET_PASS_CODE" -> {
                binding.topAppBar.setTitle(getString(R.string.app_passcode))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(2, this, requireContext())
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(top = 0, bottom = 0)
        binding.topAppBar.animateLayout()
        binding.passcodeLayout.applyInsetsPadding(left = 0, right = 0)
    }

    override fun onThemeApplied() {
    }

    // The first commit's PasscodeUiAction drives these: the keyboard, closing the screen, and a
    // title and message shown after the field is cleared for another try.
    fun setKeyboardVisibility(visible: Boolean) = setInputFocus(visible)

    /**
     * Only hiding has an effect: it enables the setting, then pops the screen; animateVisibility
     * is not used.
     */
    fun setContainerVisibility(visible: Boolean, animateVisibility: Boolean) {
        if (!visible) {
            viewModel.updatePasscodeSetting(true)
            findNavController().popBackStack()
        }
    }

    /**
     * Uses the same 100 ms main-looper delay as checkPasscodeDelayed, and clears the field before
     * showing the new title and message.
     */
    fun postDelayedAction(title: String, message: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.passcodeEditText.setText("")
            binding.tvTitle.text = title
            binding.tvMessage.text = message
        }, 100L)
    }

    /** The passcode entry follows the setting's switch: switched off, the keyboard closes before the screen does (ActionLambda 15). */
    fun setPasscodeSwitch(enabled: Boolean) = setKeyboardVisibility(enabled)
}
