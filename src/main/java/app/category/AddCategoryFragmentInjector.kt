package app.category

import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment

/** Hilt's generated injector for AddCategoryFragment; the fragment component (app.di.AppModule) implements it. */
interface AddCategoryFragmentInjector {
    fun injectAddCategoryFragment(fragment: AddCategoryFragment)
}
