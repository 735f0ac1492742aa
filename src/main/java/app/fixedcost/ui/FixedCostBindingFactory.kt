/*
 * Binds a fixed-cost list fragment layout to an existing root view.
 */
package app.fixedcost.ui

import android.view.View
import com.fenbevik.lorrafen.databinding.FragmentFixedCostListBinding

class FixedCostBindingFactory : (View) -> FragmentFixedCostListBinding {
    override fun invoke(view: View) = FragmentFixedCostListBinding.bind(view)
}
