package app.balance

import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardFragment

/** Hilt's generated injector for BalanceForwardFragment; the fragment component (app.di.AppModule) implements it. */
interface BalanceForwardFragmentInjector {
    fun injectBalanceForwardFragment(fragment: BalanceForwardFragment)
}
