/*
 * Applies values pushed from the view model to the fixed-cost form, with kind choosing how each
 * untyped value is read. Each branch casts p to the type its kind expects, so null or a value of
 * another type throws instead of being ignored. The kinds share the fragment's binding and
 * inputViewModel, and kind 1 writes selectedIndex, which the save in FixedCostFragmentAction later
 * reads.
 */
package app.fixedcost.input

import android.view.View
import app.fragment.FileUtils
import app.view.ViewExtensions
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import app.dialog.showMessageDialog

// kind 0: shows or hides the fragment container below the money input
// kind 1: stores the selected type and refreshes the lists
// kind 2: enables ifcOnLastWeek unless one of three day-off settings is chosen
// kind 3: fills the category spinner and selects the fixed cost's category
// kind 4: shows the given message
// else:   shows or hides the loading dialog
internal class FixedCostFragmentObserver(
    private val kind: Int,
    private val fragment: InputFixedCostFragment,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // When shown, the money field is enabled only if isMoneyEnabled, and
                // disableSoftInputOnFocus is then called on it. The child fragment placed in the
                // container receives the same flag.
                if (p as Boolean) {
                    if (fragment.isMoneyEnabled) {
                        ViewExtensions.enableView(fragment.binding.ifcMoney)
                        fragment.binding.ifcMoney.disableSoftInputOnFocus()
                    } else {
                        ViewExtensions.disableView(fragment.binding.ifcMoney)
                    }
                    fragment.binding.fragmentContainer.visibility = View.VISIBLE
                    FileUtils.replaceFragment(
                        fragment.childFragmentManager,
                        R.id.fragmentContainer,
                        fragment,
                        fragment.isMoneyEnabled,
                    )
                } else {
                    // Hiding removes the child fragment and sets the container to GONE, so it
                    // takes no layout space.
                    FileUtils.removeFragment(fragment.childFragmentManager)
                    fragment.binding.fragmentContainer.visibility = View.GONE
                }
            }
            1 -> {
                val it = p as Number
                // selectedIndex is stored before refresh is called, so the refresh sees the new
                // value.
                fragment.inputViewModel.selectedIndex = it.toInt()
                fragment.inputViewModel.refresh()
            }
            2 -> {
                val it = p as String
                if (it == fragment.inputViewModel.context.getString(2131886487) ||
                    it == fragment.inputViewModel.context.getString(2131886544) ||
                    it == fragment.inputViewModel.context.getString(2131886547)
                ) {
                    // For these three settings the field is disabled and set to a fixed text; any
                    // other value re-enables it and leaves its text unchanged.
                    fragment.binding.ifcOnLastWeek.setResultEnabled(false)
                    fragment.binding.ifcOnLastWeek.setDataForTextView(
                        fragment.getString(2131886275),
                    )
                } else {
                    fragment.binding.ifcOnLastWeek.setResultEnabled(true)
                }
            }
            3 -> {
                val it = p as List<*>
                fragment.binding.ifcCategory.setDataForSpinner(it)
                // A new fixed cost has no category yet, so 0L is looked up.
                fragment.binding.ifcCategory.setSelectedItemForSpinner(
                    fragment.inputViewModel.findFixedCostById(fragment.inputViewModel.fixedCost?.categoryId ?: 0L),
                )
            }
            4 -> {
                val it = p as String
                fragment.requireContext().showMessageDialog(it, null, null)
            }
            else -> {
                if (p as Boolean) {
                    fragment.loadingDialog?.show()
                } else {
                    fragment.loadingDialog?.dismiss()
                    // A false value also dismisses the fragment right after the loading dialog, so
                    // the input screen closes.
                    fragment.dismiss()
                }
            }
        }
    }

}
