package app.graph

import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearFragment

/** Hilt's generated injector for GraphAllYearFragment; the fragment component (app.di.AppModule) implements it. */
interface GraphAllYearFragmentInjector {
    fun injectGraphAllYearFragment(fragment: GraphAllYearFragment)
}
