package app.input

import com.fenbevik.lorrafen.ui.input.InputFragment

/** Hilt's generated injector for InputFragment; the fragment component (app.di.AppModule) implements it. */
interface InputFragmentInjector {
    fun injectInputFragment(fragment: InputFragment)
}
