package app.spending

import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment

/** Hilt's generated injector for SpendingTableFragment; the fragment component (app.di.AppModule) implements it. */
interface SpendingTableFragmentInjector {
    fun injectSpendingTableFragment(fragment: SpendingTableFragment)
}
