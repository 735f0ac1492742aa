package startdate

import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment

/** Hilt's generated injector for StartDateOfMonthFragment; the fragment component (app.di.AppModule) implements it. */
interface StartDateEntryPoint {
    fun injectStartDateOfMonthFragment(fragment: StartDateOfMonthFragment)
}
