package app.exportdata

import com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment

/** Hilt's generated injector for DataPeriodFragment; the fragment component (app.di.AppModule) implements it. */
interface DataPeriodFragmentInjector {
    fun injectDataPeriodFragment(fragment: DataPeriodFragment)
}
