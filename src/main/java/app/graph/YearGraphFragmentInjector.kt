package app.graph

import app.report.yearly.GraphEachYearFragment

/** Hilt's generated injector for GraphEachYearFragment; the fragment component (app.di.AppModule) implements it. */
interface YearGraphFragmentInjector {
    fun injectYearGraphFragment(fragment: GraphEachYearFragment)
}
