/*
 * Receives the text and index chosen in a list dialog and applies the choice to the fixed-cost
 * form; the index is never used. One kind either marks the end date as unlimited or opens date
 * picker 1, and the other copies the text as it is.
 */
package app.fixedcost.input

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment

// kind 0: handles the end date choice
// kind 1: puts the chosen text into ifcOnLastWeek
internal class FixedCostFragmentListener(
    private val kind: Int,
    private val fragment: InputFixedCostFragment,
) : (String, Int) -> Unit {
    override fun invoke(str: String, index: Int) {
        when (kind) {
            0 -> {
                val it = str
                // Only an exact match with this resource string counts as the unlimited choice;
                // any other text opens the date picker.
                if (it == fragment.getString(2131886489)) {
                    fragment.binding.ifcEndDate.setDataForTextView(fragment.getString(com.fenbevik.lorrafen.R.string.unlimit))
                    fragment.inputViewModel.startDate = null
                } else {
                    InputFixedCostFragment.showDatePicker(1, fragment)
                }
            }
            else -> {
                val it = str
                fragment.binding.ifcOnLastWeek.setDataForTextView(it)
            }
        }
    }

}
