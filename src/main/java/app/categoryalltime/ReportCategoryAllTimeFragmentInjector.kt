package app.categoryalltime

import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment

/** Hilt's generated injector for ReportCategoryAllTimeFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportCategoryAllTimeFragmentInjector {
    fun injectReportCategoryAllTimeFragment(fragment: ReportCategoryAllTimeFragment)
}
