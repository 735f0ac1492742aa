package app.memobank

import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment

/** Hilt's generated injector for MemoAndBankFragment; the fragment component (app.di.AppModule) implements it. */
interface MemoAndBankFragmentInjector {
    fun injectMemoAndBankFragment(fragment: MemoAndBankFragment)
}
