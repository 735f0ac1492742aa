package app.report

import app.graph.GraphFragment

/** Hilt's generated injector for GraphFragment; the fragment component (app.di.AppModule) implements it. */
interface SimpleReportFragmentInjector {
    fun injectSimpleReportFragment(fragment: GraphFragment)
}
