package app.alltime

import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeFragment

/** Hilt's generated injector for ReportAllTimeFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportAllTimeFragmentInjector {
    fun injectReportAllTimeFragment(fragment: ReportAllTimeFragment)
}
