package app.backup

import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment

/** Hilt's generated injector for ExportDataToOtherSoftFragment; the fragment component (app.di.AppModule) implements it. */
interface ExportDataToOtherSoftFragmentInjector {
    fun injectExportDataToOtherSoftFragment(fragment: ExportDataToOtherSoftFragment)
}
