package app.accountlist

import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment

/** Hilt's generated injector for AccountListFragment; the fragment component (app.di.AppModule) implements it. */
interface AccountListFragmentInjector {
    fun injectAccountListFragment(fragment: AccountListFragment)
}
