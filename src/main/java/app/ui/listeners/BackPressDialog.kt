/*
 * A full-screen dialog whose back-button handling depends on an integer kind fixed at
 * construction, and each kind casts the held fragment to one screen type. Kinds 0 and 1 let a
 * calculator keypad child absorb a back press and otherwise fall back to the standard dialog
 * behaviour. Kind 2 closes a passcode screen except in one state. Any other kind closes a reminder
 * screen and asks its view model to hide the time picker.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment
import app.ui.base.ThemedFragment
import app.util.AppUtils
import app.ui.CalculatorFragment
import kotlinx.coroutines.launch

/**
 * The kind must match the fragment's real type, because each branch casts without checking and a
 * mismatch throws ClassCastException on back press.
 */
class BackPressDialog(
    private val kind : Int,
    private val fragment: ThemedFragment,
    context: Context
) : Dialog(context,R.style.FullScreenDialogStyle)
{
    override fun onBackPressed() {
        when(kind) {
            //0
            0 -> {
                val fragment_ = fragment as InputFragment

                // ダイアログを削除
                val fragmentManager = fragment_.childFragmentManager
                // The default back behaviour runs unless the top child fragment is a
                // CalculatorFragment (the keypad). In that case only the keypad is removed, and the
                // dialog stays open.
                if (fragmentManager.fragments.lastOrNull() !is CalculatorFragment) {
                    super.onBackPressed()
                } else {
                    CalculatorFragment.removeCalculator(fragment_.childFragmentManager)
                }
            }
            //1
            1 -> {
                val fragment_ = fragment as InputFixedCostFragment

                // ダイアログを削除
                val fragmentManager = fragment_.childFragmentManager
                if (fragmentManager.fragments.lastOrNull() !is CalculatorFragment) {
                    super.onBackPressed()
                } else {
                    CalculatorFragment.removeCalculator(fragment_.childFragmentManager)
                }
            }
            //2
            2 -> {
                val fragment_ = fragment as PasscodeFragment
                // In the LOGIN_PASS_CODE state back does nothing: super is not called and the
                // screen stays.
                if (fragment_.passcodeState != "LOGIN_PASS_CODE") {
                    fragment_.dismiss()
                    fragment_.setKeyboardVisibility(false)
                }
            }
            //3
            else -> {
                val fragment_ = fragment as ReminderFragment
                fragment_.dismiss()
                val viewModel = fragment_.viewModel
                // The call runs in a coroutine in the view model's scope, which is tied to the
                // view model rather than to this dialog.
                viewModel.viewModelScope.launch {
                    viewModel.showTimePicker(false)
                }
            }
        }
    }
}
