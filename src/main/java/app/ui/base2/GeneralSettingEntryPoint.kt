package app.ui.base2

import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment

/** Hilt's generated injector for GeneralSettingFragment; the fragment component (app.di.AppModule) implements it. */
interface GeneralSettingEntryPoint {
    fun injectGeneralSettingFragment(fragment: GeneralSettingFragment)
}
