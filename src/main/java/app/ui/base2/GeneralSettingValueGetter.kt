/*
 * Returns, for each caseIndex, one of the three values a ViewModelProvider needs, all taken from
 * the host activity, so view models built from them are shared at activity scope. Indices repeat
 * in triples from 0–2 up to 12–14 as store, creation extras and factory, and any other index
 * returns the owner fragment itself. requireActivity throws if the fragment is not attached, so
 * call invoke only after attachment.
 */
package app.ui.base2

import androidx.fragment.app.Fragment

class GeneralSettingValueGetter(
    private val caseIndex: Int,
    private val owner: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return when(caseIndex) {
            0 ->   owner.requireActivity().viewModelStore
            1 ->  owner.requireActivity().defaultViewModelCreationExtras
            2 ->  owner.requireActivity().defaultViewModelProviderFactory
            3 ->  owner.requireActivity().viewModelStore
            4 ->  owner.requireActivity().defaultViewModelCreationExtras
            5 ->  owner.requireActivity().defaultViewModelProviderFactory
            6 ->  owner.requireActivity().viewModelStore
            7 ->  owner.requireActivity().defaultViewModelCreationExtras
            8 ->  owner.requireActivity().defaultViewModelProviderFactory
            9 ->  owner.requireActivity().viewModelStore
            10 ->  owner.requireActivity().defaultViewModelCreationExtras
            11 ->  owner.requireActivity().defaultViewModelProviderFactory
            12 ->  owner.requireActivity().viewModelStore
            13 ->  owner.requireActivity().defaultViewModelCreationExtras
            14 ->  owner.requireActivity().defaultViewModelProviderFactory
            else -> owner
        }
    }
}
