package app.categorymonth

import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment

/** Hilt's generated injector for CategoryAllMonthFragment; the fragment component (app.di.AppModule) implements it. */
interface CategoryAllMonthFragmentInjector {
    fun injectCategoryAllMonthFragment(fragment: CategoryAllMonthFragment)
}
