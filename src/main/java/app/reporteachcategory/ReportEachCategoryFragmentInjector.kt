package app.reporteachcategory

import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment

/** Hilt's generated injector for ReportEachCategoryFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportEachCategoryFragmentInjector {
    fun injectReportEachCategoryFragment(fragment: ReportEachCategoryFragment)
}
