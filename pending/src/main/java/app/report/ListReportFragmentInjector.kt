package app.report

import app.report.ListReportFragment

/** Hilt's generated injector for ListReportFragment; the fragment component (app.di.AppModule) implements it. */
interface ListReportFragmentInjector {
    fun injectListReportFragment(fragment: ListReportFragment)
}
