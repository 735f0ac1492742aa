package app.fixedcost

import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment

/** Hilt's generated injector for FixedCostListFragment; the fragment component (app.di.AppModule) implements it. */
interface FixedCostListFragmentInjector {
    fun injectFixedCostListFragment(fragment: FixedCostListFragment)
}
