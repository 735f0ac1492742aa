package app.report

import app.graph.GraphMonthFragment

/** Hilt's generated injector for GraphMonthFragment; the fragment component (app.di.AppModule) implements it. */
interface ListReportFragmentInjector {
    fun injectListReportFragment(fragment: GraphMonthFragment)
}
