package app.categoryyear

import app.categoryyear.CategoryYearListFragment

/** Hilt's generated injector for CategoryYearListFragment; the fragment component (app.di.AppModule) implements it. */
interface CategoryYearListFragmentInjector {
    fun injectCategoryYearListFragment(fragment: CategoryYearListFragment)
}
