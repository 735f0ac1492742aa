package app.main

import com.fenbevik.lorrafen.ui.main.MainFragment

/** Hilt's generated injector for MainFragment; the fragment component (app.di.AppModule) implements it. */
interface MainFragmentInjector {
    fun injectMainFragment(fragment: MainFragment)
}
