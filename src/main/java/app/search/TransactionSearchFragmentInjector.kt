package app.search

import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment

/** Hilt's generated injector for TransactionSearchFragment; the fragment component (app.di.AppModule) implements it. */
interface TransactionSearchFragmentInjector {
    fun injectTransactionSearchFragment(fragment: TransactionSearchFragment)
}
