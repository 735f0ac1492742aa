package app.graph

import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment

/** Hilt's generated injector for BudgetMonthFragment; the fragment component (app.di.AppModule) implements it. */
interface BudgetMonthFragmentInjector {
    fun injectBudgetMonthFragment(fragment: BudgetMonthFragment)
}
