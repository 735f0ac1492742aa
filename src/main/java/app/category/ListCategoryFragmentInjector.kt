package app.category

import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment

/** Hilt's generated injector for ListCategoryFragment; the fragment component (app.di.AppModule) implements it. */
interface ListCategoryFragmentInjector {
    fun injectListCategoryFragment(fragment: ListCategoryFragment)
}
