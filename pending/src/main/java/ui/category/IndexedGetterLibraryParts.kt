// Copies androidx.fragment's activityViewModels() lambdas (store, creation extras, factory of requireActivity()); nothing calls it.
package ui.category

import g0.A_2
import kotlin.jvm.internal.Lambda

// Supplies the owner itself or a value taken from owner.k0(), selected by index.
class IndexedGetter(
    val index: Int,
    val owner: A_2
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Indexes 13 and 26 return the owner itself. Every other index, including any outside 0..28,
     * returns z(), p() or a() from owner.k0().
     */
    override fun invoke(): Any? = when (index) {
        0  -> owner.k0().z()
        1  -> owner.k0().p()
        2  -> owner.k0().a()
        3  -> owner.k0().z()
        4  -> owner.k0().p()
        5  -> owner.k0().a()
        6  -> owner.k0().z()
        7  -> owner.k0().p()
        8  -> owner.k0().a()
        9  -> owner.k0().z()
        10 -> owner.k0().p()
        11 -> owner.k0().a()
        12 -> owner.k0().z()
        13 -> owner
        14 -> owner.k0().p()
        15 -> owner.k0().a()
        16 -> owner.k0().z()
        17 -> owner.k0().p()
        18 -> owner.k0().a()
        19 -> owner.k0().z()
        20 -> owner.k0().p()
        21 -> owner.k0().a()
        22 -> owner.k0().z()
        23 -> owner.k0().p()
        24 -> owner.k0().a()
        25 -> owner.k0().z()
        26 -> owner
        27 -> owner.k0().p()
        28 -> owner.k0().a()
        else -> owner.k0().z()
    }
}
