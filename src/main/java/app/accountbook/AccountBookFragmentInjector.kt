package app.accountbook

import app.settings.SettingsFragment

/** Hilt's generated injector for the Settings tab (GeneratedFragmentBase index 22, layout fragment_setting); the fragment component (app.di.AppModule) implements it. */
interface AccountBookFragmentInjector {
    fun injectAccountBookFragment(fragment: SettingsFragment)
}
