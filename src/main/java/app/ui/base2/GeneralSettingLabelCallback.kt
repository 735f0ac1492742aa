/*
 * Applies a row picked in a list dialog, where p1 is the row's label and p2 its zero-based
 * position, and caseIndex fixed at construction selects the setting. Cases 0 and 1 persist p2 as a
 * preference and relabel the screen, while cases 2 and 3 store p2 + 1 on selectedAccount in memory
 * only.
 */
package app.ui.base2

import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import kotlinx.coroutines.launch

class GeneralSettingLabelCallback(
    private val fragment: GeneralSettingFragment,
    private val caseIndex: Int
) : Function2<String, Int, Unit> {
    override fun invoke(p1: String, p2: Int) {
        when(caseIndex) {
            0 -> {
                fragment.generalSettingViewModel.appPreferences.sharedPreferences.edit()
                    .putInt("KEY_INPUT_TYPE", p2).apply()
                fragment.binding.cisInputType.setContent(p1)
                fragment.inputViewModel.setInputType(p2)
            }
            1 -> {
                val model = fragment.generalSettingViewModel
                // The write and the emit run in a coroutine, so the label below may update before
                // orderOfGraphFlow emits.
                model.viewModelScope.launch {
                    model.appPreferences.sharedPreferences.edit().putInt("KEY_ORDER_OF_GRAPH", p2).apply()
                    model.orderOfGraphFlow.emit(p2)
                }
                fragment.binding.cisOrderOfGraph.setContent(p1)
            }
            2 -> {
                fragment.binding.cisStartDayOfWeek.setContent(p1)
                // Stored 1-based: position 0 becomes 1 and is read back as array index 0 when the
                // account is displayed.
                fragment.generalSettingViewModel.selectedAccount.dayStartCalendar =
                    p2 + 1
            }
            else -> {
                val monthStartYear = p1 + fragment.requireContext().getString(R.string.year_action)
                fragment.binding.cisStartMonthOfYear.setContent(monthStartYear)
                // Likewise 1-based: position 2 becomes monthStartYear 3.
                fragment.generalSettingViewModel.selectedAccount.monthStartYear =
                    p2 + 1

            }
        }
    }
}
