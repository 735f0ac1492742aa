package app.categoryyear

import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment

/** Hilt's generated injector for CategoryYearFragment; the fragment component (app.di.AppModule) implements it. */
interface CategoryYearFragmentInjector {
    fun injectCategoryYearFragment(fragment: CategoryYearFragment)
}
