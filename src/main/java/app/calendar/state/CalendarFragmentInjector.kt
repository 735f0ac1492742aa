package app.calendar.state

import com.fenbevik.lorrafen.ui.calendar.CalendarFragment

/** Hilt's generated injector for CalendarFragment; the fragment component (app.di.AppModule) implements it. */
interface CalendarFragmentInjector {
    fun injectCalendarFragment(fragment: CalendarFragment)
}
