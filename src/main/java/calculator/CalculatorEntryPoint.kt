package calculator

import app.ui.CalculatorFragment

/** Hilt's generated injector for CalculatorFragment; the fragment component (app.di.AppModule) implements it. */
interface CalculatorEntryPoint {
    fun injectCalculatorFragment(fragment: CalculatorFragment)
}
