package app.graph

import app.graph.YearGraphFragment

/** Hilt's generated injector for YearGraphFragment; the fragment component (app.di.AppModule) implements it. */
interface YearGraphFragmentInjector {
    fun injectYearGraphFragment(fragment: YearGraphFragment)
}
