package app.balance

import app.report.balanceforward.BalanceForwardYearFragment

/** Hilt's generated injector for BalanceForwardYearFragment; the fragment component (app.di.AppModule) implements it. */
interface ReportCalendarFragmentInjector {
    fun injectReportCalendarFragment(fragment: BalanceForwardYearFragment)
}
