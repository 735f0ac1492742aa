package app.reportreport

import app.reportreport.ReportReportFragment

/** Hilt's generated injector for ReportReportFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportReportFragmentInjector {
    fun injectReportReportFragment(fragment: ReportReportFragment)
}
