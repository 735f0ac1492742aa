/*
 * Applies a pick from the start-of-month lists: mode 0 stores a start day and mode 1 stores a
 * start option, and each updates its own text on the fragment.
 */
package app.startdate

import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment

class StartDayPickerListener(
    private val fragment: StartDateOfMonthFragment,
    private val mode: Int,
) : (String, Int) -> Unit {
    override fun invoke(k: String, v: Int) {
        when (mode) {
            0 -> {
                // The index is zero-based, so index 0 gives day 1.
                val selectedDay = v + 1
                fragment.viewModel.setting.startDay = selectedDay
                fragment.binding.contentText.text = "${selectedDay}${fragment.context?.getString(R.string.message_num_27)}"
            }
            else -> {
                fragment.viewModel.setting.startOption = v
                // The stored value is the index, while the text shown is the picked entry's key.
                fragment.binding.infoText.text = k
            }
        }
    }
}
