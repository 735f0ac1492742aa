package app.report

import app.report.SimpleReportFragment

/** Hilt's generated injector for SimpleReportFragment; the fragment component (app.di.AppModule) implements it. */
interface SimpleReportFragmentInjector {
    fun injectSimpleReportFragment(fragment: SimpleReportFragment)
}
