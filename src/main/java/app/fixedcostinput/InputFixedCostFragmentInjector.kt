package app.fixedcostinput

import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment

/** Hilt's generated injector for InputFixedCostFragment; the fragment component (app.di.AppModule) implements it. */
interface InputFixedCostFragmentInjector {
    fun injectInputFixedCostFragment(fragment: InputFixedCostFragment)
}
