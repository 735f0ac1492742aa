/*
 * Returns one of four things for a fragment each time it is called: the host activity's
 * ViewModelStore, its default ViewModelProvider.Factory, its default CreationExtras, or the
 * fragment itself. The three activity values are what ViewModelProvider needs to build a view
 * model scoped to the activity. The variant fixed at construction picks the result, and the same
 * three lookups repeat across many variants so that each caller can hold its own instance. The
 * activity is looked up when invoke runs, not at construction.
 */
package app.settings

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment or its activity's view-model store, factory or creation extras, by variant.
class ScreenArgumentSupplier : Lambda<Any?>, Function0<Any?> {
    val variant: Int
    val fragment: Fragment
    
    /**
     * Arity 0 matches invoke, which takes no arguments.
     */
    constructor(variant: Int, fragment: Fragment) : super(0) {
        this.variant = variant
        this.fragment = fragment
    }
    
    /**
     * requireActivity throws if the fragment is not attached, so every activity branch works only
     * while the fragment is attached. Most variants come in triples, for example 4 gives the
     * store, 5 the factory and 6 the extras. Variants 3, 10 and 14 to 17 need no activity and
     * return the fragment itself.
     */
    override fun invoke(): Any {
        return when (variant) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            3 -> fragment
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().defaultViewModelCreationExtras
            7 -> fragment.requireActivity().viewModelStore
            8 -> fragment.requireActivity().defaultViewModelProviderFactory
            9 -> fragment.requireActivity().defaultViewModelCreationExtras
            10 -> fragment
            11 -> fragment.requireActivity().viewModelStore
            12 -> fragment.requireActivity().defaultViewModelProviderFactory
            13 -> fragment.requireActivity().defaultViewModelCreationExtras
            14 -> fragment
            15 -> fragment
            16 -> fragment
            17 -> fragment
            18 -> fragment.requireActivity().viewModelStore
            19 -> fragment.requireActivity().defaultViewModelProviderFactory
            20 -> fragment.requireActivity().defaultViewModelCreationExtras
            21 -> fragment.requireActivity().viewModelStore
            22 -> fragment.requireActivity().defaultViewModelProviderFactory
            23 -> fragment.requireActivity().defaultViewModelCreationExtras
            24 -> fragment.requireActivity().viewModelStore
            25 -> fragment.requireActivity().defaultViewModelProviderFactory
            26 -> fragment.requireActivity().defaultViewModelCreationExtras
            27 -> fragment.requireActivity().viewModelStore
            // Any variant above 28 falls to the else branch and returns the creation extras, just
            // as 29 would.
            28 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
