package app.fixedcost.input

import android.view.View
import app.memo.binding.FragmentInputFixedCostBinding

internal object InputFixedCostBinder {
    /**
     * Binds an already inflated view to the fixed-cost input binding.
     */
    val BINDER: (View) -> FragmentInputFixedCostBinding = FragmentInputFixedCostBinding::bind
}
