package app.exportdata

import com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment

/** Hilt's generated injector for ExportDataFragment; the fragment component (app.di.AppModule) implements it. */
interface ExportDataFragmentInjector {
    fun injectExportDataFragment(fragment: ExportDataFragment)
}
