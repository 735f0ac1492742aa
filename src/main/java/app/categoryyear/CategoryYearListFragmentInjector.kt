package app.categoryyear

import app.report.categoryyear.CategoryYearPagerFragment

/** Hilt's generated injector for CategoryYearPagerFragment; the fragment component (app.di.AppModule) implements it. */
interface CategoryYearListFragmentInjector {
    fun injectCategoryYearListFragment(fragment: CategoryYearPagerFragment)
}
