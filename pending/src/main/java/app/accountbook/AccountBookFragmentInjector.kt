package app.accountbook

import app.accountbook.AccountBookFragment

/** Hilt's generated injector for AccountBookFragment; the fragment component (app.di.AppModule) implements it. */
interface AccountBookFragmentInjector {
    fun injectAccountBookFragment(fragment: AccountBookFragment)
}
