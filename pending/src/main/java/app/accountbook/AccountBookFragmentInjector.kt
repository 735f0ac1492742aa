package app.accountbook

import app.settings.SettingsFragment

/** Hilt's generated injector for SettingsFragment; the fragment component (app.di.AppModule) implements it. */
interface AccountBookFragmentInjector {
    fun injectAccountBookFragment(fragment: SettingsFragment)
}
