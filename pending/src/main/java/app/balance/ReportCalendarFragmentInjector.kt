package app.balance

import app.balance.ReportCalendarFragment

/** Hilt's generated injector for ReportCalendarFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportCalendarFragmentInjector {
    fun injectReportCalendarFragment(fragment: ReportCalendarFragment)
}
