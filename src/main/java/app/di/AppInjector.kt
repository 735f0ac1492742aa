package app.di

import com.fenbevik.lorrafen.LorrafenApplication

/** Hilt's generated injector for LorrafenApplication; SingletonComponent implements it. */
interface AppInjector {
    fun injectLorrafenApplication(application: LorrafenApplication)
}
