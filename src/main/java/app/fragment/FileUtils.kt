package app.fragment

import androidx.fragment.app.FragmentManager
import app.ui.CalculatorFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.FixedCostCalculatorListener
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment

/** Shows and removes the fixed-cost input screen's calculator keypad. */
object FileUtils {
    /** Puts the keypad into [containerId], its keys going to [fragment]'s money field. */
    fun replaceFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        fragment: InputFixedCostFragment,
        expanded: Boolean,
    ) = CalculatorFragment.showCalculator(fragmentManager, containerId, FixedCostCalculatorListener(fragment), expanded)

    fun removeFragment(fragmentManager: FragmentManager) = CalculatorFragment.removeCalculator(fragmentManager)
}
