/*
 * Handles a UI callback whose value depends on mode: a passcode view click with the value ignored,
 * a Boolean verification result, or an Int state from setting a passcode. Success in either flow
 * hides the keyboard and the container without animation, while the other handled results post a
 * delayed message.
 */
package app.passcode

import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment

class PasscodeUiAction(private val fragment: PasscodeFragment, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {

            // Passcode view clicked
            0 -> fragment.setKeyboardVisibility(true)

            // Result of the passcode verification
            1 -> when (value as Boolean) {

                true -> {
                    fragment.setKeyboardVisibility(false)
                    fragment.setContainerVisibility(false, animateVisibility = false)
                }
                else -> fragment.postDelayedAction(fragment.getString(R.string.drawing_confirmation_dialog_title), fragment.getString(R.string.empty_string))
            }

            // SET_PASS_CODE
            else -> when (value as Int) {
                // State 1 means the first entry was stored; the title prompt is shown with an
                // empty message.
                1 -> fragment.postDelayedAction(fragment.getString(R.string.drawing_confirmation_dialog_title), "")
                2 -> {
                    // The analytics event is logged before the screen is hidden, only after the
                    // two entries matched.
                    fragment.firebaseAnalytics.logEvent("set_passcode_lock", false)
                    fragment.setKeyboardVisibility(false)
                    fragment.setContainerVisibility(false, animateVisibility = false)
                }
                // State 3 is a mismatch; state values other than 1, 2 and 3 do nothing.
                3 -> fragment.postDelayedAction(fragment.getString(R.string.passcode_title_confirm_fail_message), fragment.getString(R.string.empty_string))
            }
        }
    }
}
