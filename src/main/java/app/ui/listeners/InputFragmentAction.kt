/*
 * A no-argument callback for the input screen whose kind picks the behaviour: close or re-enable
 * the screen, dismiss, submit, delete the edited entry, or clear one premium-prompt preference
 * flag and navigate with a throttled message.
 */
package app.ui.listeners

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainFragment
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.sendThrottledMessage

class InputFragmentAction(
    private val kind : Int,
    private val fragment: InputFragment
) : () -> Unit {
    override fun invoke() {
        val fragment_ = fragment
        when (kind) {
            //0
            0 -> {
                // If the fragment is shown as a dialog it is closed; otherwise the save controls
                // are re-enabled.
                if (fragment_.dialog != null) {
                    fragment_.dismiss()
                } else {
                    fragment_.binding.tvSubmit.isEnabled = true
                    fragment_.binding.tbInput.setButtonSaveEnabled(true)
                    val parentTabIndex = (fragment_.parentFragment as? MainFragment)
                        ?.binding?.viewPager?.currentItem

                    // Focus returns to the amount field only in continuous-keyboard mode on the
                    // parent pager's first tab; without a MainFragment parent the index is null,
                    // so focus is left alone.
                    if (fragment_.continuousKeyboard && parentTabIndex == 0) {
                        fragment_.binding.etMoney.requestFocus()
                    }
                }
            }

            //1
            1 -> fragment_.dismiss()

            //2
            2 -> fragment_.submit()

            //3
            3 -> {
                // With no entry being edited nothing happens. The delete runs in the view model's
                // scope, so it is not tied to the fragment dismissed below.
                fragment_.editingItem?.let { currentItem ->
                    val model = fragment_.inputViewModel
                    model.viewModelScope.launch {
                        model.deleteEntryCoroutine(currentItem)
                    }
                    fragment_.dismiss()
                }
            }

            //4
            4 -> {
                // Kind 4 and the default differ only in which preference key is cleared before the
                // same navigation.
                fragment_.sharePreference.setBoolean("maximum_one_register_to_premium", false)
                fragment_.findNavController().sendThrottledMessage(2131296933)
            }

            else -> {
                fragment_.sharePreference.setBoolean("monthly_register_limit_to_premium", false)
                fragment_.findNavController().sendThrottledMessage(2131296933)
            }
        }
    }
}
