package app.reportreport

import app.report.ReportFragment

/** Hilt's generated injector for ReportFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportReportFragmentInjector {
    fun injectReportReportFragment(fragment: ReportFragment)
}
