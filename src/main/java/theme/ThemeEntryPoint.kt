package theme

import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment

/** Hilt's generated injector for ThemeSettingFragment; the fragment component (app.di.AppModule) implements it. */
interface ThemeEntryPoint {
    fun injectThemeSettingFragment(fragment: ThemeSettingFragment)
}
