package app.currency

import com.fenbevik.lorrafen.ui.setting.currency.CurrencyFragment

/** Hilt's generated injector for CurrencyFragment; the fragment component (app.di.AppModule) implements it. */
interface CurrencyFragmentInjector {
    fun injectCurrencyFragment(fragment: CurrencyFragment)
}
